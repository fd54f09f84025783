/*
 * Builds MainActivity, then SettingActivity through an ActivityController so its lifecycle can be
 * stepped. The JavaScript row is toggled and the screen paused, after which the first tab from
 * DownloadController must have JavaScript off. The screen is then resumed and the orientation
 * dialog's item 1 picked; the label and MainActivity's requested orientation must both become
 * portrait.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    // F1: a changed setting reaches the open tab; the orientation label and the browser follow the choice.
    @Test
    public void changedSettingsReachTheBrowser() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = screen.get();
        settings.findViewById(R.id.enable_js).performClick();
        // The tab is read after pause; the test expects the change to be applied by the time the
        // settings screen pauses.
        screen.pause();
        WebView tab = (WebView) DownloadController.getInstance().getWebViews().get(0);
        assertFalse(tab.getSettings().getJavaScriptEnabled());

        // resume brings the screen back before its rows are clicked again.
        screen.resume();
        settings.findViewById(R.id.lock_screenOrientation).performClick();
        // Item 1 of the orientation list is the one the assertions below expect to give portrait.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("竖屏", ((TextView) settings.findViewById(R.id.curScreenOri)).getText().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
    }
}
