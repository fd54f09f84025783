/*
 * A Robolectric test that drives NetManager through connectivity broadcasts and TaskChecker
 * through a shadowed list of recent tasks. Wi-Fi is turned on and then off, and networkType must
 * read Wifi and then Mobile. A recent task whose base intent targets MainActivity must count as
 * this app's package, and another package must not.
 */
package com.allevo.interv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.dalvilix.Browsser720.ui.activities.MainActivity;
import com.task.check.TaskChecker;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class NetManagerTest {

    /**
     * sendBroadcast only queues the delivery on the main looper, and idling the looper runs the
     * receiver before the asserts read NetManager.networkType.
     */
    private static void connectivityChanged(Application app) {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // J3: the receiver follows Wi-Fi and mobile; TaskChecker finds an app among the recent tasks.
    @Test
    public void networkTypeAndRecentTasks() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setNetworkId(3);
        shadowOf(wifi).setConnectionInfo(info);
        wifi.setWifiEnabled(true);
        connectivityChanged(app);
        assertEquals(NetworkType.Wifi, NetManager.networkType);
        wifi.setWifiEnabled(false);
        connectivityChanged(app);
        assertEquals(NetworkType.Mobile, NetManager.networkType);

        ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
        // Only baseIntent is filled, so TaskChecker has to recognise the package from the base
        // intent's component for the first assert to pass.
        task.baseIntent = new Intent(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setRecentTasks(Collections.singletonList(task));
        assertTrue(TaskChecker.isAppInRecentTasks(app, app.getPackageName()));
        assertFalse(TaskChecker.isAppInRecentTasks(app, "com.example.qingyu"));
    }
}
