/*
 * Launches the app the way the launcher does, by resolving the package's launch intent to its
 * activity class, and checks where the splash sends the user after one second. On first run it
 * goes to the guide. Once the stored isFirstIn equals the current version code, it goes to the
 * main screen. The first test also checks what the application did on start: Global.versionCode is
 * 1, and VolleyService was started with op 0.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalvilix.Browsser720.utils.Global;
import com.dalvilix.Browsser720.volley.VolleyService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App start (A1): the manifest's application and its LAUNCHER activity, as the launcher runs them. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String launchAndWait() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is read from the launch intent, so the test follows whichever
        // activity the manifest marks as the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // One second of looper time lets the splash's delayed start of the next screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunRecordsVersionStartsVolleyAndShowsGuide() throws Exception {
        assertEquals(1, Global.versionCode);
        // The application started VolleyService while being created, before any activity, with op
        // 0.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(VolleyService.class.getName(), service.getComponent().getClassName());
        assertEquals(0, service.getIntExtra("op", -1));
        assertEquals(GuideActivity.class.getName(), launchAndWait());
    }

    @Test
    public void guideSeenForThisVersionGoesToMain() throws Exception {
        // Storing the current version code under isFirstIn marks the guide as already seen for
        // this version.
        app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putInt("isFirstIn", Global.versionCode).commit();
        assertEquals(MainActivity.class.getName(), launchAndWait());
    }
}
