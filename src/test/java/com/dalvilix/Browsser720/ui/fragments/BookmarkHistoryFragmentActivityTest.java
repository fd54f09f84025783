/*
 * Builds MainActivity, then BookmarkHistoryFragmentActivity through a controller. The tab
 * TextViews are taken from the LinearLayout that is the PagerSlidingTabStrip's first child, one
 * per page. A tab click must turn the pager and a setCurrentItem call must move the mark, each
 * checked through the text colour R.color.type_color_p. The screen is then destroyed and the
 * activity behind the first page must be destroyed as well.
 */
package com.dalvilix.Browsser720.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.ui.activities.MainActivity;
import com.dalvilix.Browsser720.ui.components.PagerSlidingTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarkHistoryFragmentActivityTest {

    // D3: the strip shows the two pages' titles; a tapped tab turns the pager and is marked, and the pager marks its tab;
    // the pages close with the screen.
    @Test
    public void tabStripAndPagerMoveTogether() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<BookmarkHistoryFragmentActivity> controller = Robolectric.buildActivity(BookmarkHistoryFragmentActivity.class).setup();
        BookmarkHistoryFragmentActivity activity = controller.get();
        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) activity.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.ViewPager);
        // Child 0 of that layout is the bookmarks tab and child 1 the history tab.
        LinearLayout tabs = (LinearLayout) strip.getChildAt(0);
        TextView bookmarks = (TextView) tabs.getChildAt(0);
        TextView history = (TextView) tabs.getChildAt(1);
        // The selected tab's text uses this colour; the bookmarks tab is selected when the screen
        // opens.
        int selected = activity.getResources().getColor(R.color.type_color_p);
        assertEquals("历史", history.getText().toString());
        assertEquals(selected, bookmarks.getCurrentTextColor());

        history.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, history.getCurrentTextColor());

        pager.setCurrentItem(0);
        assertEquals(selected, bookmarks.getCurrentTextColor());
        assertNotEquals(selected, history.getCurrentTextColor());

        // The first page's content view belongs to an Activity; it is taken before destroy so its
        // state can be checked afterwards.
        Activity page = (Activity) pager.getChildAt(0).findViewById(android.R.id.content).getContext();
        // pause, stop and destroy are called in the order a real close follows.
        controller.pause().stop().destroy();
        assertTrue(page.isDestroyed());
    }
}
