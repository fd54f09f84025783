/*
 * Runs MainActivity against BackendStandIn and checks two background jobs it drives. The first
 * test waits for the check that onCreate starts to launch AdbIntentService and write lazy.txt. It
 * then lowers the local versionCode, sends message 1 to the activity's handler and follows the
 * dialog's positive button through to the package download. Last, it runs checkLazyVersion with a
 * download that writes nothing. The second test runs RunningTimeTask, hands the queued
 * VolleyService intent to a service built by hand, and searches the strings in backend.requests
 * for the statistics query. Each test gets a fresh backend and activity from start, and stop shuts
 * the backend down.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.dalvilix.Browsser720.adblocker.AdbIntentService;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.model.download.DownloadTask;
import com.dalvilix.Browsser720.utils.Global;
import com.dalvilix.Browsser720.utils.IntentUtils;
import com.dalvilix.Browsser720.utils.StorageUtils;
import com.dalvilix.Browsser720.volley.VolleyService;

import java.io.File;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendStandIn;

/** The update check (C1) with the ad-block list update behind it, and the running-time statistic (C3). */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTaskTest {
    private BackendStandIn backend;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Storage is marked mounted before the activity is built, so onCreate already sees it; the
        // lazy.txt and config.txt checks below live under StorageUtils.getConfigDirectory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend = BackendStandIn.start();
        // Global.localLazyVersion is static and outlives a test, so it is reset to "0" before each
        // activity is built; the first test expects the check to fetch lazy.txt from this value.
        Global.localLazyVersion = "0";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void updateOfferedOnlyForANewerVersionAndItsPackageDownloaded() throws Exception {
        // the activity's own check, started by onCreate
        boolean filtersReloaded = false;
        // The check runs off the main thread, so this polls up to 200 times at 25 ms, about 5 s.
        // getNextStartedService consumes each intent, so other services started meanwhile are
        // passed over, and only the AdbIntentService start ends the loop.
        for (int i = 0; i < 200 && !filtersReloaded; i++) {
            Thread.sleep(25);
            Intent service = shadowOf(activity).getNextStartedService();
            filtersReloaded = service != null && service.getComponent().getClassName().equals(AdbIntentService.class.getName());
        }
        assertTrue(filtersReloaded);
        assertTrue(new File(StorageUtils.getConfigDirectory(), "lazy.txt").exists());
        // Idling the main looper applies what the check posted back before
        // Global.serverVersionCode is read; with the activity's own versionCode, a server version
        // of 1 brings up no dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Global.serverVersionCode);
        assertNull(ShadowDialog.getLatestDialog());

        // With the local code at 0, the server's 1 is newer, and handler message 1 repeats the
        // comparison, this time expecting the dialog.
        Global.versionCode = 0;
        activity.handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String apk = "http://portal.example/browser/download/720browser.apk";
        assertEquals(apk, shadowOf(activity.currentWebView).getLastLoadedUrl());
        // The listener is called by hand with the package MIME type; the new task is then expected
        // to carry the same URL and to be flagged isUpdate.
        shadowOf(activity.currentWebView).getDownloadListener().onDownloadStart(apk, "agent", null, "application/vnd.android.package-archive", 0);
        // The task just added is taken as the last entry of getTasks(true).
        List tasks = DownloadController.getInstance().getTasks(true);
        DownloadTask task = (DownloadTask) tasks.get(tasks.size() - 1);
        assertEquals(apk, task.getUrl());
        assertTrue(task.isUpdate());
        // Waits up to about 5 s for the download to end, so it doesn't overlap the next steps or
        // the next test.
        for (int i = 0; i < 200 && task.isDownloading(); i++) {
            Thread.sleep(25);
        }

        // a newer list that fails to arrive leaves the stored version, so it is fetched again
        File config = new File(StorageUtils.getConfigDirectory(), "config.txt");
        // The stored config says version "1" and lazy.txt is removed; because the overridden
        // downloadFile writes nothing, the list never arrives, and config.txt must still read "1".
        IntentUtils.writeFile(config, "{\"version\":\"1\"}");
        new File(StorageUtils.getConfigDirectory(), "lazy.txt").delete();
        new VersionUpdateTask(activity) {
            @Override
            public void downloadFile(URL url, File downloadedFile) {
            }
        }.checkLazyVersion(0);
        assertEquals("1", new JSONObject(IntentUtils.readFile(config)).getString("version"));
    }

    @Test
    public void runningTimeReachesTheStatisticsServer() throws Exception {
        new RunningTimeTask(activity).run();
        Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
        // RunningTimeTask can start more than one service; intents are taken in order until the
        // one whose "op" extra is 2.
        while (intent.getIntExtra("op", 0) != 2) {
            intent = shadowOf(activity.getApplication()).getNextStartedService();
        }
        // The started service isn't run on its own here, so it is built with that intent and
        // startCommand is called directly.
        Robolectric.buildService(VolleyService.class, intent).create().startCommand(0, 1);
        String request = null;
        for (int i = 0; i < 200 && request == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            // requests is copied into an array before the loop, because the backend may still add
            // to it while it is being read.
            for (String received : backend.requests.toArray(new String[0])) {
                if (received.startsWith("stats.example/agent/jsp/face/android_stat_detial_face.jsp?")) {
                    request = received;
                }
            }
        }
        // The request itself is the assertion message, so a failure prints the whole query.
        assertTrue(request, request.contains("&version=1.0&version_code=1&start_time=0&run_time="));
        assertTrue(request, request.contains("&channelid=0&verify="));
    }
}
