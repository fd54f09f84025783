/*
 * Opens BookmarksListActivity the way the browser does, with startActivityForResult from
 * MainActivity, and checks what it hands back. A tap returns a URL for the current tab. The
 * long-press menu either deletes a row or returns the URL with the new-tab flag. The @Before
 * method seeds two bookmarks and captures the started intent, so each test builds the list from
 * that same intent.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.dalvilix.Browsser720.providers.BookmarkProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarksListActivityTest {
    private MainActivity main;
    /**
     * Holds the intent MainActivity passed to startActivityForResult. It is reused to build the
     * list and to route the list's result back.
     */
    private Intent started;

    @Before
    public void openBookmarksFromTheBrowser() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BookmarkProvider.addBookmark(main.getContentResolver(), "Old", "http://old.example.com/");
        BookmarkProvider.addBookmark(main.getContentResolver(), "Mark", "http://mark.example.com/");
        // Robolectric only records this request and launches nothing.
        // getNextStartedActivityForResult reads the recorded request back.
        main.startActivityForResult(new Intent(main, BookmarksListActivity.class), 0);
        started = shadowOf(main).getNextStartedActivityForResult().intent;
    }

    // D1: a tapped bookmark goes back to the browser and opens in its current tab.
    @Test
    public void tappedBookmarkOpensInTheBrowser() {
        BookmarksListActivity list = Robolectric.buildActivity(BookmarksListActivity.class, started).setup().get();
        // Position 0 holds the "Mark" bookmark, as the URL asserted below shows.
        shadowOf(list.getListView()).performItemClick(0);
        assertTrue(list.isFinishing());
        // receiveResult passes the list's result code and intent into MainActivity's result
        // handling, which is what loads the URL into currentWebView.
        shadowOf(main).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("http://mark.example.com/", shadowOf(main.currentWebView).getLastLoadedUrl());
    }

    // Long press: delete removes the row; open in new tab returns the URL with the new-tab flag.
    @Test
    public void longPressActionsDeleteAndOpenInNewTab() {
        BookmarksListActivity list = Robolectric.buildActivity(BookmarksListActivity.class, started).setup().get();
        ListView view = list.getListView();
        // The long-click listener is called directly with a null row view; only the position and
        // id are passed on. Dialog item 2 deletes the row. Item 1 is then used on the remaining
        // row, which is "Old", and returns its URL with the new-tab flag.
        view.getOnItemLongClickListener().onItemLongClick(view, null, 0, view.getItemIdAtPosition(0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(1, view.getCount());

        view.getOnItemLongClickListener().onItemLongClick(view, null, 0, view.getItemIdAtPosition(0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("http://old.example.com/", result.getStringExtra("EXTRA_ID_URL"));
        assertTrue(result.getBooleanExtra("EXTRA_ID_NEW_TAB", false));
    }
}
