/*
 * Follows one download from the web view's download listener to the finished screen. In
 * DownloadsListActivity it is listed as running, with a progress bar. It then moves to
 * DownloadsFinishActivity, where its row opens the saved file and the menu clears completed tasks.
 * A second test deletes a finished task and its file through the row's menu. BackendStandIn is
 * started before each test and stopped after it. Because DownloadController is a shared singleton,
 * both of its task lists are emptied first.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.model.adapters.DownloadListAdapter;
import com.dalvilix.Browsser720.model.download.DownloadTask;
import com.dalvilix.Browsser720.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class DownloadsListActivityTest {
    private BackendStandIn backend;
    private MainActivity main;
    private DownloadController controller;

    @Before
    public void startBrowser() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend = BackendStandIn.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        controller = DownloadController.getInstance();
        // The false list holds finished tasks, as addTask(false, …) and the final assertion of the
        // first test show. Clearing both lists keeps tasks from earlier tests out of the row
        // counts.
        controller.getTasks(true).clear(); // other tests' downloads share the controller
        controller.getTasks(false).clear();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    // E1: a page's download is listed as running with live progress, then leaves for the finished list,
    // whose row opens the file and whose menu removes the completed downloads.
    @Test
    public void downloadMovesFromRunningToFinishedList() throws Exception {
        DownloadsListActivity running;
        DownloadTask task;
        ProgressBar bar;
        // Holding the controller keeps the download from finishing while the running list is checked.
        synchronized (controller) {
            // The arguments follow DownloadListener.onDownloadStart: URL, user agent, content
            // disposition, MIME type and content length. The saved name asserted later,
            // readme.txt, matches the URL's last path segment.
            shadowOf(main.currentWebView).getDownloadListener().onDownloadStart(
                    "http://www.browser.example/download/readme.txt", "agent", null, "text/plain", 0);
            running = Robolectric.buildActivity(DownloadsListActivity.class).setup().get();
            // Idling lets the list adapter pick up the new task before the rows are counted.
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = running.getListView();
            assertEquals(1, list.getCount());
            task = (DownloadTask) list.getItemAtPosition(0);
            // The adapter maps each task to its row's progress bar. This same bar object is read
            // again after the download ends, so reaching 100 shows that it was updated in place.
            bar = (ProgressBar) ((DownloadListAdapter) running.getListAdapter()).getProgressBars().get(task);
            assertEquals(0, bar.getProgress());
            list.performItemClick(list.getChildAt(0), 0, 0);
            // Tapping a running row shows a dialog with the completion percentage, which is 0 here
            // while the lock is held.
            assertEquals("还在下载，已完成 0%", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        }
        // Once the lock is released, the loop waits up to 100 x 50 ms (about 5 seconds) for
        // isDownloading to turn false, ending early as soon as it does.
        for (int i = 0; i < 100 && task.isDownloading(); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, bar.getProgress());
        // The finished task has left the running list, so the same ListView now has no rows.
        assertEquals(0, running.getListView().getCount());

        DownloadsFinishActivity finished = Robolectric.buildActivity(DownloadsFinishActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = finished.getListView();
        // assertSame requires the finished screen to list the same task object that was running.
        assertSame(task, list.getItemAtPosition(0));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(finished).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Tapping a finished row starts ACTION_VIEW on a file URI built from
        // StorageUtils.getDownloadsDirectory() and the file name.
        assertEquals(Uri.fromFile(new File(StorageUtils.getDownloadsDirectory(), "readme.txt")), open.getData());

        // clickMenuItem returns true only when the activity handled Menu.FIRST. After it, both the
        // view and the controller's finished list must be empty.
        assertTrue(shadowOf(finished).clickMenuItem(Menu.FIRST));
        assertEquals(0, list.getCount());
        assertTrue(controller.getTasks(false).isEmpty());
    }

    // The row's button offers the row menu; "删除任务和文件" drops the task and its file.
    @Test
    public void rowMenuDeletesTaskAndFile() throws Exception {
        // The task goes straight into the finished list, and the file it names is created so that
        // the delete can be seen removing it. createNewFile returns false if the file already
        // exists, which would fail the test.
        controller.addTask(false, main.createDownloadTask("http://a.example/b.txt", 100, 1, false, true));
        File file = new File(StorageUtils.getDownloadsDirectory(), "b.txt");
        assertTrue(file.createNewFile());
        DownloadsFinishActivity finished = Robolectric.buildActivity(DownloadsFinishActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = finished.getListView().getChildAt(0);
        ArrayList<View> labels = new ArrayList<View>();
        // findViewsWithText matches any text that contains "删除", ignoring case. Exactly one match
        // means only the button carries that word.
        row.findViewsWithText(labels, "删除", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, labels.size()); // the button's word
        row.findViewById(R.id.DownloadRow_StopBtn).performClick();
        // Row-menu item index 1 is clicked here. Afterwards the file must be gone and the list
        // must have no rows.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertFalse(file.exists());
        assertEquals(0, finished.getListView().getCount());
    }
}
