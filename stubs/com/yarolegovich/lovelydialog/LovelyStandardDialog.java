// Replacement for the LovelyDialog library: a dialog with a coloured top band and stacked buttons.
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LovelyStandardDialog
{
    public enum ButtonLayout { VERTICAL }

    private final Dialog dialog;
    private final LinearLayout layout;
    private final ImageView topView;
    private final TextView titleView;
    private final TextView messageView;

    /**
     * buttonLayout is ignored here, unlike in the library.
     */
    public LovelyStandardDialog(Context context, ButtonLayout buttonLayout) {
        dialog = new Dialog(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        topView = new ImageView(context);
        titleView = new TextView(context);
        messageView = new TextView(context);
        layout.addView(topView);
        layout.addView(titleView);
        layout.addView(messageView);
        dialog.setContentView(layout);
    }

    public LovelyStandardDialog setTopColorRes(int colorRes) {
        topView.setBackgroundColor(dialog.getContext().getColor(colorRes));
        return this;
    }

    public LovelyStandardDialog setIcon(int iconRes) {
        topView.setImageResource(iconRes);
        return this;
    }

    public LovelyStandardDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public LovelyStandardDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public LovelyStandardDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public LovelyStandardDialog setPositiveButton(String text, View.OnClickListener listener) {
        return addButton(text, listener);
    }

    public LovelyStandardDialog setNegativeButton(String text, View.OnClickListener listener) {
        return addButton(text, listener);
    }

    /**
     * Positive and negative buttons are identical here and are appended in the order they are set,
     * while the library gives each its own fixed place.
     */
    private LovelyStandardDialog addButton(String text, final View.OnClickListener listener) {
        Button button = new Button(dialog.getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        layout.addView(button);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
