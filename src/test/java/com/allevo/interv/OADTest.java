/*
 * Starts the backend from BackendStandIn and builds QMCPConnect to fetch the ad list, then waits
 * up to 250 rounds of 20 ms for AdCache to hold three items before asking for the interstitial. It
 * polls until the latest dialog is a showing OAD, checks its image and that the picture was
 * requested, then waits for the close button and clicks it. It expects the dialog gone and
 * OAD.currentIndex at 1, and finally checks the file name Cpmethod.saveBitmap caches under.
 */
package com.allevo.interv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.adsdk.util.StorageUtils;
import com.talnolix.cp.QMCPConnect;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class OADTest {
    private BackendStandIn backend;

    /**
     * The backend is stopped after each test, even when an assertion fails.
     */
    @After
    public void stop() {
        backend.stop();
    }

    // J2: the interstitial shows the served picture, offers its close button after 2 s and closes;
    // a picture whose name holds a dot is cached under its whole name.
    @Test
    public void showsThePictureThenCloses() throws Exception {
        backend = BackendStandIn.start();
        // External storage is reported as mounted before anything tries to cache pictures.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The shared AdCache is cleared first, so the wait below counts only items from this
        // fetch.
        AdCache.getInstance().getItems().clear();
        QMCPConnect connect = new QMCPConnect(activity);
        for (int i = 0; i < 250 && AdCache.getInstance().getItems().size() < 3; i++) {
            Thread.sleep(20);
        }
        connect.showInterstitial(activity);
        Dialog shown = null;
        // Each round sleeps in real time, letting background threads work, then idles the main
        // looper to run what they posted.
        for (int i = 0; i < 250 && !(shown instanceof OAD && shown.isShowing()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = ShadowDialog.getLatestDialog();
        }
        OAD oad = (OAD) shown;
        assertTrue(oad.isShowing());
        assertNotNull(((ImageView) ((ViewGroup) oad.findViewById(11169814)).getChildAt(0)).getDrawable());
        assertTrue(backend.requests.contains("cfg.adsdk.example/images/xingkong.png"));
        for (int i = 0; i < 250 && oad.closeButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        oad.closeButton.performClick();
        // The looper clock is advanced 500 ms so that anything posted with a delay up to then runs
        // before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(oad.isShowing());
        assertEquals(1, OAD.currentIndex);

        Cpmethod.saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "http://cfg.adsdk.example/images/star.v2.png");
        // Only the last extension is dropped: star.v2.png is expected as the file star.v2.
        assertTrue(new File(StorageUtils.getCachePath(activity) + "star.v2").exists());
    }
}
