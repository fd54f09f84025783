/*
 * A Robolectric test run as a launcher. Robolectric only records the intents an activity starts,
 * so each next screen is built by hand through follow from the intent the current one started. The
 * splash's loader threads are found by their stack traces and joined. The guide, when it appears,
 * is paged to its end and left through its last button, and an optional url property is typed and
 * submitted. The final screen's visible texts are printed, and its decor view is drawn with native
 * graphics into a PNG.
 */
package com.dalvilix.Browsser720;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendStandIn;

/**
 * Runs the app in its host, Robolectric, as README's start command does: the backend stand-in,
 * the launcher activity, the splash (whose loader fetches the portal's tiles) to the guide or the
 * browser's home page, and a typed address when -Durl=... is given; then prints the texts on the
 * screen and saves a picture of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Storage is marked mounted before any activity is created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BackendStandIn backend = BackendStandIn.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // follow resolves the intent's component class, then builds the activity and runs it
            // through setup.
            Activity screen = follow(launch);
            // the splash shows for a second of real time while its loader thread fetches the tiles
            Thread.sleep(1000);
            // Threads are picked by a stack frame mentioning SplashDataLoader, and each is joined
            // for at most 10 s, so a stuck loader delays the run rather than hanging it.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (Arrays.toString(thread.getStackTrace()).contains("SplashDataLoader")) {
                    thread.join(10000);
                }
            }
            // Advancing the main looper clock by a second runs messages delayed by up to that
            // much, so the splash can start its next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            // The splash must have started an activity by now; a null intent would fail inside
            // follow.
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = follow(next);
            // Any next screen other than MainActivity is taken to be the guide.
            if (!next.getComponent().getClassName().endsWith("MainActivity")) {
                ViewPager guide = (ViewPager) screen.findViewById(R.id.viewpager);
                // The pager is moved to its last page and the looper idled before the button is
                // looked up and clicked.
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                shadowOf(Looper.getMainLooper()).idle();
                screen.findViewById(R.id.iv_start_weibo1).performClick();
                screen = follow(shadowOf(screen).getNextStartedActivity());
            }
            if (System.getProperty("url") != null) {
                ((TextView) screen.findViewById(R.id.url_input)).setText(System.getProperty("url"));
                screen.findViewById(R.id.go_btn).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("Screen: " + screen.getClass().getSimpleName());
            printTexts(screen.getWindow().getDecorView());
            View root = screen.getWindow().getDecorView();
            // The decor view's laid-out size from setup becomes the size of the picture.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // The relative path resolves against the working directory, and FileOutputStream
            // throws if the target folder is missing there.
            File file = new File("target/start-screen.png");
            FileOutputStream out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Picture: " + file.getAbsolutePath());
        } finally {
            // The backend stops even when a step above fails.
            backend.stop();
        }
    }

    private static Activity follow(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are not printed; only TextViews with content are.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
