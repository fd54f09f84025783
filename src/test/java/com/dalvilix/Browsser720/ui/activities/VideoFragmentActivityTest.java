/*
 * Drives the shared static VideoFragmentActivity.pager page by page, with BackendStandIn answering
 * the list and follow requests. page selects a tab and returns that fragment's ListView. await
 * pumps the main looper until the row count and the latest toast match. row builds a fresh row
 * from the adapter wrapped inside the header adapter. pull sends the drag that refreshes a list.
 * The test follows a movie, refreshes and checks the follow page, unfollows it, searches, hands
 * the chosen result to MainActivity and searches for a missing title. Finally it switches pages
 * back and forth and checks that the number of NetworkDispatcher threads stays the same.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.ui.video.VideoFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentActivityTest {
    private BackendStandIn backend;

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * setCurrentItem runs first, so the fragment at index has a view to search; several pages
     * share a list id, as the results page 5 reuses follow_listview.
     */
    private static ListView page(int index, int listId) {
        VideoFragmentActivity.pager.setCurrentItem(index);
        return (ListView) ((FragmentPagerAdapter) VideoFragmentActivity.pager.getAdapter()).getItem(index).getView().findViewById(listId);
    }

    /**
     * Ends once both the count and, when toast isn't null, the latest toast match, or after 200
     * rounds of 20 ms; the asserts then show which of the two failed.
     */
    private static void await(ListView list, int rows, String toast) throws InterruptedException {
        for (int i = 0; i < 200 && (list.getCount() != rows || toast != null && !toast.equals(ShadowToast.getTextOfLatestToast())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(rows, list.getCount());
        // With toast null, both sides are null, so only the row count is checked.
        assertEquals(toast, toast == null ? null : ShadowToast.getTextOfLatestToast());
    }

    /**
     * The list's adapter is a HeaderViewListAdapter, so the wrapped adapter's index 0 is the first
     * data row; a null convertView makes it build a new row from the current data.
     */
    private static View row(ListView list, int index) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(index, null, list);
    }

    private static void pull(ListView list) {
        // Each pair is an action and a y; the drag runs from 0 to 900 px down at x 0, with event
        // times of 0.
        int[][] events = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}};
        for (int[] e : events) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 0, e[1], 0));
        }
    }

    // G1: lists from the video host, follow and unfollow (a QQ user's name) seen by pull-to-refresh,
    // search, the chosen video opened, a search with no match; pages made again keep their queues.
    @Test
    public void listsFollowSearchAndOpen() throws Exception {
        // The backend is started before MainActivity, so requests made during setup reach it.
        backend = BackendStandIn.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The name is committed before the video screen opens; it mixes non-ASCII letters, a space
        // and '&'.
        main.prefsEditor.putString("username", "企鹅用户 7201&").commit();
        VideoFragmentActivity video = Robolectric.buildActivity(VideoFragmentActivity.class).setup().get();
        ListView follow = page(0, R.id.follow_listview);
        // getCount includes the views the header adapter adds, so 1 here means no followed video,
        // and 2 later means one.
        await(follow, 1, "您还没有添加追剧...");
        ListView movies = page(1, R.id.movie_listview);
        await(movies, 4, null);
        // The second movie row's button follows it; the movie list still has 4 rows afterwards.
        row(movies, 1).findViewById(R.id.video_btn).performClick();
        await(movies, 4, "已加入追剧");
        // The follow page shows the new entry only after a pull refreshes it.
        pull(follow);
        await(follow, 2, "已加入追剧");
        assertEquals("长夜行", ((TextView) row(follow, 0).findViewById(R.id.video_title)).getText());
        assertEquals("取消", ((TextView) row(follow, 0).findViewById(R.id.video_btn_text)).getText());
        assertEquals("追剧", ((TextView) row(movies, 0).findViewById(R.id.video_btn_text)).getText());
        row(follow, 0).findViewById(R.id.video_btn).performClick();
        await(follow, 1, "已取消追剧");
        pull(follow);
        await(follow, 1, "您还没有添加追剧...");

        // Page 5 holds the search results and reuses the follow_listview id.
        ListView results = page(5, R.id.follow_listview);
        ((TextView) video.findViewById(R.id.search_et)).setText("小熊");
        video.findViewById(R.id.goSearch_tv).performClick();
        await(results, 1, null);
        results.performItemClick(null, 0, 0);
        // Choosing a result finishes the video screen with result code 8. Robolectric doesn't pass
        // results between activities built separately, so the test delivers it to main by hand.
        assertEquals(8, shadowOf(video).getResultCode());
        main.onActivityResult(8, 8, shadowOf(video).getResultIntent());
        assertEquals("http://www.vendor-online.example/v/dongman/401.html", shadowOf(main.currentWebView).getLastLoadedUrl());

        ((TextView) video.findViewById(R.id.search_et)).setText("没有这部");
        video.findViewById(R.id.goSearch_tv).performClick();
        await(results, 0, "未找到您搜索的视频");

        // NetworkDispatcher threads are counted before the pages are left and made again.
        long dispatchers = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
        for (int item : new int[] {0, 5, 0}) {
            // Switching without smooth scrolling, then idling, lets the pager drop and rebuild
            // pages at once.
            VideoFragmentActivity.pager.setCurrentItem(item, false);
            shadowOf(Looper.getMainLooper()).idle();
            android.support.v4.app.Fragment f0 = ((FragmentPagerAdapter) VideoFragmentActivity.pager.getAdapter()).getItem(0);
            System.out.println("DBG " + item + " " + VideoFragmentActivity.pager.getCurrentItem() + " " + f0.getView() + " " + f0.isDetached() + " " + Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count()+ " " + VideoFragmentActivity.pager.getChildCount());
        }
        assertEquals(dispatchers, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
    }
}
