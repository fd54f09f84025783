/*
 * Checks the six file-list screens through touch events alone. For each kind, one real file is put
 * into the static list that FileFragmentActivity returns for that kind, that kind's screen is
 * built, and its zip_listview gets the events. touch dispatches one event and advances the main
 * looper by a second, so delayed work settles before the next event. A tap must start ACTION_VIEW
 * for the file's Uri; a left swipe followed by a tap near the right edge must delete the file and
 * the row and show the delete toast. The second test checks that a tap beside an open menu only
 * closes it, and that a mostly vertical drag opens no menu.
 */
package com.dalvilix.Browsser720.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FileListScreensTest {

    // E3: on each list screen a tapped row opens its file; a row swiped left shows delete, which removes the file and the row.
    @Test
    public void eachScreenOpensAndSwipeDeletesItsFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Each entry gives the screen class, the static list that screen shows, and a file name;
        // every screen uses the same zip_listview id.
        Object[][] screens = {{ApkFragmentActivity.class, FileFragmentActivity.getApkFiles(), "a.apk"},
                {ImgFragmentActivity.class, FileFragmentActivity.getImageFiles(), "b.jpg"},
                {VideoFragmentActivity.class, FileFragmentActivity.getVideoFiles(), "c.mp4"},
                {AudioFragmentActivity.class, FileFragmentActivity.getAudioFiles(), "d.mp3"},
                {DocumentFragmentActivity.class, FileFragmentActivity.getDocumentFiles(), "e.pdf"},
                {ZipFragmentActivity.class, FileFragmentActivity.getZipFiles(), "f.zip"}};
        for (Object[] screen : screens) {
            File file = new File(Environment.getExternalStorageDirectory(), (String) screen[2]);
            FileOutputStream out = new FileOutputStream(file);
            // 100 bytes are written, so the file isn't empty.
            out.write(new byte[100]);
            out.close();
            ((ArrayList) screen[1]).clear();
            ((ArrayList) screen[1]).add(file.getPath());
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            ListView list = (ListView) activity.findViewById(R.id.zip_listview);
            // The row is read after setup has laid it out, and y is taken at its vertical middle,
            // so every event below lands on it.
            View row = list.getChildAt(0);
            int y = row.getTop() + row.getHeight() / 2;

            touch(list, MotionEvent.ACTION_DOWN, 100, y);
            touch(list, MotionEvent.ACTION_UP, 100, y);
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(Uri.fromFile(file), open.getData());

            swipeLeft(list, y);
            // After the swipe, the delete control sits at the row's right end, so the tap is 10 px
            // inside the list's right edge.
            touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y);
            touch(list, MotionEvent.ACTION_UP, list.getWidth() - 10, y);
            assertFalse(file.exists());
            assertEquals(0, list.getChildCount());
            assertEquals(activity.getString(R.string.file_delete_ok), ShadowToast.getTextOfLatestToast());
        }
    }

    // An open menu is closed by a tap beside it, and that tap opens nothing; a vertical drag opens no menu.
    @Test
    public void tapBesideOpenMenuOnlyClosesIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(MainActivity.class).setup();
        File file = new File(Environment.getExternalStorageDirectory(), "g.zip");
        file.createNewFile();
        // Cleared first for the same reason: the zip list is static and may still hold paths from
        // earlier tests.
        FileFragmentActivity.getZipFiles().clear();
        FileFragmentActivity.getZipFiles().add(file.getPath());
        ZipFragmentActivity activity = Robolectric.buildActivity(ZipFragmentActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.zip_listview);
        View row = list.getChildAt(0);
        int y = row.getTop() + row.getHeight() / 2;
        swipeLeft(list, y);
        // A positive scrollX means the row's content has moved left to show the menu.
        assertTrue(row.getScrollX() > 0);
        touch(list, MotionEvent.ACTION_DOWN, 100, y);
        touch(list, MotionEvent.ACTION_UP, 100, y);
        assertEquals(0, row.getScrollX());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // This drag moves 50 px across and 100 px down, so the vertical movement dominates and no
        // menu should open.
        touch(list, MotionEvent.ACTION_DOWN, 300, y);
        touch(list, MotionEvent.ACTION_MOVE, 250, y + 100);
        touch(list, MotionEvent.ACTION_UP, 250, y + 100);
        assertEquals(0, row.getScrollX());
    }

    /**
     * Moves from x 300 to 100 in two 100 px steps along the same row.
     */
    private static void swipeLeft(View list, int y) {
        touch(list, MotionEvent.ACTION_DOWN, 300, y);
        touch(list, MotionEvent.ACTION_MOVE, 200, y);
        touch(list, MotionEvent.ACTION_MOVE, 100, y);
        touch(list, MotionEvent.ACTION_UP, 100, y);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both the current clock; events go through the list's
        // dispatchTouchEvent, so the list's own interception runs first.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
