/*
 * Builds MainActivity, then DownloadFragmentActivity. Each of its two ViewPagers must hold exactly
 * one page whose view contains an android.R.id.list ListView. The storage line must start with the
 * available-space prefix, and the files row must start FileFragmentActivity, read from the
 * shadow's next started activity.
 */
package com.dalvilix.Browsser720.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The downloads screen (E1): both lists embedded as its pages, the storage text, the way to the files. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFragmentActivityTest {

    @Test
    public void showsBothListsTheStorageAndOpensTheFiles() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(MainActivity.class).setup();
        DownloadFragmentActivity screen = Robolectric.buildActivity(DownloadFragmentActivity.class).setup().get();
        // The two pagers are checked the same way, one after the other.
        for (int pager : new int[] { R.id.ViewPager, R.id.ViewPager1 }) {
            ViewPager pages = (ViewPager) screen.findViewById(pager);
            assertEquals(1, pages.getAdapter().getCount());
            assertTrue(pages.getChildAt(0).findViewById(android.R.id.list) instanceof ListView);
        }
        // Only the prefix is checked, since the storage figures aren't set in this test.
        assertTrue(((TextView) screen.findViewById(R.id.sd_size_tv)).getText().toString().startsWith("可用 "));
        screen.findViewById(R.id.file_tv).performClick();
        assertEquals(FileFragmentActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
