// Replacement for the ProSwipeButton library: swiping across the button confirms it.
package in.shadowfax.proswipebutton;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class ProSwipeButton extends Button
{
    private OnSwipeListener onSwipeListener;
    private float startX;

    public ProSwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFreezesText(true);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /**
     * Confirms only when the release is more than 70% of the width right of the press, with no
     * drag animation, unlike the library's sliding control.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
        }
        else if (event.getAction() == MotionEvent.ACTION_UP && event.getX() - startX > getWidth() * 0.7f) {
            onSwipeListener.onSwipeConfirm();
        }
        return true;
    }

    public void showResultIcon(boolean isSuccess) {
        setText(isSuccess ? "✔" : "✘");
        setBackgroundColor(isSuccess ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40));
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        setBackgroundColor(Color.DKGRAY);
    }

    public interface OnSwipeListener
    {
        void onSwipeConfirm();
    }
}
