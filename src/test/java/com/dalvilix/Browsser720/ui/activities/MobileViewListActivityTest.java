/*
 * Checks the mobile-view list end to end. While the alternate user agent is chosen, a host added
 * to the list makes a tab load that host with the platform's default agent. Clearing the list
 * brings the alternate agent back. The main activity is built first so that DownloadController
 * holds its preferences and tabs, which the test then reads and drives directly.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebSettings;
import android.widget.EditText;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.ui.activities.settings.SettingActivity;
import com.dalvilix.Browsser720.ui.components.CustomWebView;
import com.dalvilix.Browsser720.utils.BrowserConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MobileViewListActivityTest {

    // F4: opened from the settings screen's row, a listed site loads with the mobile agent while
    // the desktop one is chosen; Clear empties the list.
    @Test
    public void listedSiteGetsMobileAgentUntilCleared() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Built only for its effect on DownloadController, which must hold preferences and the tab
        // list before they are used below.
        Robolectric.buildActivity(MainActivity.class).setup();
        DownloadController.getInstance().getPreferences().edit()
                .putString("BrowserUserAgent", BrowserConstants.USER_AGENT_ALTERNATE).commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The list is opened through the settings screen's row, so the row's intent is checked
        // along with the list.
        settings.findViewById(R.id.mobile_view_list_settings).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(MobileViewListActivity.class.getName(), opened.getComponent().getClassName());
        MobileViewListActivity activity = Robolectric.buildActivity(MobileViewListActivity.class, opened).setup().get();

        // Menu item 1 opens the add dialog, whose view is the host field filled in next.
        shadowOf(activity).clickMenuItem(1);
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(add).getView()).setText("m.example.com");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getListView().getCount());

        CustomWebView tab = (CustomWebView) DownloadController.getInstance().getWebViews().get(0);
        tab.loadUrl("http://m.example.com/news");
        // A listed host switches the tab to the platform default agent. An unlisted host, loaded
        // next, gets the chosen alternate agent again.
        assertEquals(WebSettings.getDefaultUserAgent(activity), tab.getSettings().getUserAgentString());
        tab.loadUrl("http://www.example.org/");
        assertEquals(BrowserConstants.USER_AGENT_ALTERNATE, tab.getSettings().getUserAgentString());

        // Menu item 2 asks to clear the list. OK empties it, after which the same host keeps the
        // alternate agent.
        shadowOf(activity).clickMenuItem(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getListView().getCount());
        tab.loadUrl("http://m.example.com/news");
        assertEquals(BrowserConstants.USER_AGENT_ALTERNATE, tab.getSettings().getUserAgentString());
    }
}
