/*
 * Runs the ad SDK's exit popup against BackendStandIn. After QMCPConnect finishes connecting, each
 * showPopUpAd call shows the next served ad, told apart by its image width. Once the stored ad
 * list is empty, it falls back to a plain AlertDialog. An anonymous QMExitListener counts onExit
 * calls in exits, so each button is judged by whether the count rises.
 */
package com.talnolix.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class AdPopupDialogTest {
    private BackendStandIn backend;
    private int exits;

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Gives the width of the bitmap in the popup's image view with that id; the two served ads
     * differ in it, 60 and 50.
     */
    private int adWidth(Dialog popup) {
        return ((BitmapDrawable) ((ImageView) popup.findViewById(1789535533)).getDrawable()).getBitmap().getWidth();
    }

    // J1: the served ads in turn; cancel keeps the app, confirm exits; no ads left: the plain confirm dialog.
    @Test
    public void exitDialogShowsServedAdsInTurn() throws Exception {
        backend = BackendStandIn.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QMCPConnect connect = new QMCPConnect(activity);
        // Waits at most 250 × 20 ms, 5 s, for QMCPConnect.connector to stop connecting before an
        // ad is asked for.
        for (int i = 0; i < 250 && QMCPConnect.connector.connecting; i++) {
            Thread.sleep(20);
        }
        QMExitListener exit = new QMExitListener() {
            public void onExit() {
                exits++;
            }
        };
        connect.showPopUpAd(activity, exit);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof AdPopupDialog && popup.isShowing());
        assertEquals(60, adWidth(popup));
        // This button closes the popup without calling onExit.
        popup.findViewById(1789535551).performClick();
        assertFalse(popup.isShowing());
        assertEquals(0, exits);

        connect.showPopUpAd(activity, exit);
        popup = ShadowDialog.getLatestDialog();
        assertEquals(50, adWidth(popup));
        // The other button closes the popup and calls onExit once.
        popup.findViewById(1789535550).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1, exits);

        // Storing [] under previousarr in the qupoptuarray store leaves no ad to show.
        new PrefStore(activity, "qupoptuarray").putString("previousarr", "[]");
        connect.showPopUpAd(activity, exit);
        AlertDialog plain = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(plain.isShowing());
        plain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the click run before exits is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, exits);
    }
}
