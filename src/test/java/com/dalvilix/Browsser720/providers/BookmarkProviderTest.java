/*
 * Registers BookmarkProvider under its authority on each resolver call and drives it only through
 * its static helpers. The first test visits one URL twice around another and expects one row per
 * URL, newest first, with a visit count of 2. The second checks that clearing history alone keeps
 * bookmarks and that a bookmark can be deleted by its _id.
 */
package com.dalvilix.Browsser720.providers;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bookmarks and history kept by the provider (history rows on visits, bookmark list, clearing). */
@RunWith(RobolectricTestRunner.class)
public class BookmarkProviderTest {

    private ContentResolver resolver() {
        // Registering the provider makes the application's resolver route its authority to a fresh
        // provider instance.
        Robolectric.setupContentProvider(BookmarkProvider.class, BookmarkProvider.AUTHORITY);
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void aVisitedPageKeepsOneHistoryRowAndComesFirst() throws InterruptedException {
        ContentResolver cr = resolver();
        BookmarkProvider.updateHistory(cr, "A", "http://a.example/");
        // The 2 ms pauses give each visit a later time, so the newest-first order the assert
        // expects is decided by visit time.
        Thread.sleep(2);
        BookmarkProvider.updateHistory(cr, "B", "http://b.example/");
        Thread.sleep(2);
        BookmarkProvider.updateHistory(cr, "A2", "http://a.example/");
        Cursor c = BookmarkProvider.getHistory(cr);
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals("A2", c.getString(c.getColumnIndex("title")));
        assertEquals(2, c.getInt(c.getColumnIndex("visits")));
        c.close();
    }

    @Test
    public void bookmarksAreListedDeletedAndKeptWhenHistoryIsCleared() {
        ContentResolver cr = resolver();
        BookmarkProvider.addBookmark(cr, "A", "http://a.example/");
        BookmarkProvider.updateHistory(cr, "A", "http://a.example/");
        // The arguments true, false clear history and keep bookmarks, as the asserts below
        // require.
        BookmarkProvider.clearHistoryAndBookmarks(cr, true, false);
        assertEquals(0, BookmarkProvider.getHistory(cr).getCount());
        Cursor c = BookmarkProvider.getBookmarks(cr);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("http://a.example/", c.getString(c.getColumnIndex("url")));
        // The id is read from the cursor before it is closed.
        BookmarkProvider.deleteBookmark(cr, c.getLong(c.getColumnIndex("_id")));
        c.close();
        assertEquals(0, BookmarkProvider.getBookmarks(cr).getCount());
    }
}
