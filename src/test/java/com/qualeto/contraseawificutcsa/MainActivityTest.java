/*
 * Robolectric tests that drive MainActivity through its swipe buttons and dialog, then check the
 * intents, Wi-Fi configuration, toasts and button text that result. The swipe helper simulates a
 * gesture, and click presses a button in the newest dialog. The idle helper advances the paused
 * main looper, so delayed UI changes run only when it is called. The assertions between idle calls
 * therefore see the state at exact elapsed times.
 */
package com.qualeto.contraseawificutcsa;

import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * JUnit builds a new test instance for each test, so every test starts from a newly created,
     * started and resumed activity, opened with the package's launch intent.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
            RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.qualeto.contraseawificutcsa")).setup().get();

    /**
     * Presses at x=1 and releases at width-1, so a 100 px button moves 98 px, past the 70% mark
     * the stub ProSwipeButton needs; a button narrower than 7 px would not confirm.
     */
    private void swipe(int id) {
        View button = activity.findViewById(id);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, button.getWidth() - 1, 1, 0));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Clicks the first view in the newest dialog whose text contains the given text, and returns
     * that dialog so the caller can check it was dismissed; with no match, views.get(0) throws.
     */
    private Dialog click(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> views = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        return dialog;
    }

    @Test
    public void opensWithToolbarAndFourSwipeButtons() {
        assertEquals("Contraseña Wifi CUTCSA", activity.getSupportActionBar().getTitle());
        assertEquals("Compartir", text(R.id.btn_share));
        assertEquals("Donar 5", text(R.id.awesome_btn_donar5));
        assertEquals("Donar 8", text(R.id.awesome_btn_donar8));
        assertEquals("Agregar Wifi CUTCSA", text(R.id.awesome_btn));
    }

    @Test
    public void swipingShareSendsTheStoreLinkThenResetsTheButton() {
        swipe(R.id.btn_share);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.qualeto.contraseawificutcsa"));
        // The check mark appears by 1000 ms and the label is back by 1500 ms; the second swipe
        // shows that the reset button fires again.
        idle(1000);
        assertEquals("✔", text(R.id.btn_share));
        idle(500);
        assertEquals("Compartir", text(R.id.btn_share));
        swipe(R.id.btn_share);
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
    }

    private void assertDonation(int id, String uri) {
        swipe(id);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals(uri, intent.getDataString());
        assertEquals("qualeto", intent.getStringExtra("sms_body"));
        // The check mark must show within 300 ms of the swipe.
        idle(300);
        assertEquals("✔", text(id));
    }

    @Test
    public void swipingDonar5OpensAnSmsTo6776() {
        assertDonation(R.id.awesome_btn_donar5, "smsto:6776");
    }

    @Test
    public void swipingDonar8OpensAnSmsTo7667() {
        assertDonation(R.id.awesome_btn_donar8, "smsto:7667");
    }

    @Test
    public void swipingAddsAndConnectsTheCutcsaWifi() {
        WifiManager wifiManager = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        // Two networks are configured first, so the new one is expected at index 2, after them
        // rather than in place of either.
        wifiManager.addNetwork(new WifiConfiguration());
        WifiConfiguration other = new WifiConfiguration();
        other.SSID = "\"OTRA\"";
        wifiManager.addNetwork(other);
        swipe(R.id.awesome_btn);
        WifiConfiguration added = wifiManager.getConfiguredNetworks().get(2);
        assertEquals("\"VAMOS CUTCSA\"", added.SSID);
        assertEquals("\"WIFI_PRESHARED_KEY_PLACEHOLDER\"", added.preSharedKey);
        // The pair holds the id and the boolean passed to enableNetwork; the id must be the added
        // network's and the boolean must be true.
        assertEquals(added.networkId, (int) shadowOf(wifiManager).getLastEnabledNetwork().first);
        assertTrue(shadowOf(wifiManager).getLastEnabledNetwork().second);
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        // Two seconds after the swipe, the add button must be hidden.
        idle(2000);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.awesome_btn).getVisibility());
    }

    @Test
    public void dialogButtonsThankAndOpenTheStoreOrOnlyClose() {
        swipe(R.id.awesome_btn);
        // The stub dialog dismisses itself after any button, so both buttons leave it closed; only
        // "Dale" starts an activity, the store page.
        assertFalse(click("Ahora no").isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        swipe(R.id.awesome_btn);
        assertFalse(click("Dale").isShowing());
        assertEquals("Gracias!", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.qualeto.contraseawificutcsa", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
