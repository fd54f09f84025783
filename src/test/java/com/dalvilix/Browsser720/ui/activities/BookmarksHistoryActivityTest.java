/*
 * Checks that BookmarksHistoryActivity keeps its tab host and view pager in step in both
 * directions. It also checks that the window title follows the selected page, and that the
 * activities embedded as pages are destroyed along with the screen.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.dalvilix.Browsser720.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarksHistoryActivityTest {

    // D3: choosing a tab turns the pager and sets the title; turning the pager chooses the tab;
    // the pages close with the screen.
    @Test
    public void tabsAndPagerMoveTogether() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The controller is kept so that the same activity can later be taken through pause, stop
        // and destroy.
        ActivityController<BookmarksHistoryActivity> controller = Robolectric.buildActivity(BookmarksHistoryActivity.class).setup();
        BookmarksHistoryActivity activity = controller.get();
        // There are two pages: bookmarks at index 0 and history at index 1, which matches the
        // titles asserted below.
        assertEquals(2, activity.viewPager.getAdapter().getCount());

        activity.tabHost.setCurrentTab(1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(activity.getString(R.string.HistoryListActivity_Title), activity.getTitle().toString());

        activity.viewPager.setCurrentItem(0);
        assertEquals(0, activity.tabHost.getCurrentTab());
        assertEquals(activity.getString(R.string.BookmarksListActivity_Title), activity.getTitle().toString());

        // The content view of the first pager child carries the embedded page activity as its
        // context. It is captured before teardown so that its destroyed state can be checked
        // afterwards.
        Activity page = (Activity) activity.viewPager.getChildAt(0).findViewById(android.R.id.content).getContext();
        controller.pause().stop().destroy();
        assertTrue(page.isDestroyed());
    }
}
