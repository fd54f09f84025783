/*
 * Exercises the ad-blocker whitelist screen against the DownloadController singleton. The options
 * menu's Add item opens a dialog, and the text typed there becomes both a list row and a stored
 * host. The Clear item, once confirmed, empties the list and the controller's whitelist together.
 * MainActivity is built first, and the whitelist is reset before the screen opens so that the
 * starting list is empty.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdBlockerWhiteListActivityTest {

    // F3: a host added through the Add dialog is listed and whitelisted; Clear, confirmed, empties both.
    @Test
    public void addedHostIsListedAndWhitelistedUntilCleared() {
        // Marks external storage as mounted before MainActivity starts, as each browser test in
        // this package does before building it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(MainActivity.class).setup();
        DownloadController.getInstance().resetWhiteListUrls(); // the singleton outlives earlier tests
        AdBlockerWhiteListActivity activity = Robolectric.buildActivity(AdBlockerWhiteListActivity.class).setup().get();

        assertTrue(DownloadController.getInstance().getWhiteListUrls(activity).isEmpty());

        // Menu item id 1 opens the Add dialog. The latest AlertDialog is that dialog, and its
        // custom view is the EditText that takes the host.
        shadowOf(activity).clickMenuItem(1);
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(add).getView()).setText("example.com");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive button before the list count
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.getListView().getCount());
        TextView row = (TextView) activity.getListAdapter().getView(0, null, activity.getListView());
        assertEquals("example.com", row.getText().toString());
        assertTrue(DownloadController.getInstance().getWhiteListUrls(activity).contains("example.com"));

        shadowOf(activity).clickMenuItem(2);
        // Item id 2 only shows a confirmation. The list and the whitelist are emptied only by its
        // positive button, and the change is seen only after the looper runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.getListView().getCount());
        assertTrue(DownloadController.getInstance().getWhiteListUrls(activity).isEmpty());
    }
}
