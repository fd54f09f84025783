package com.dalvilix.Browsser720.providers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.model.DatabaseHelper;
import com.dalvilix.Browsser720.model.weave.BookmarkItem;
import com.dalvilix.Browsser720.model.weave.WeaveClient;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.List;

/**
 * Bookmarks, browsing history and the synced Weave bookmarks, one table each, behind a content
 * URI per table. The static helpers do the app's work over a ContentResolver.
 */
public class BookmarkProvider extends ContentProvider {

	public static final String AUTHORITY = "com.dalvilix.Browsser720.bookmarks";
	public static final Uri BOOKMARKS_URI = Uri.parse("content://" + AUTHORITY + "/bookmarks");
	public static final Uri HISTORY_URI = Uri.parse("content://" + AUTHORITY + "/history");
	public static final Uri WEAVE_BOOKMARKS_URI = Uri.parse("content://" + AUTHORITY + "/weave_bookmarks");

	private static final String[] TABLES = { "bookmarks", "history", "weave_bookmarks" };
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		for (int i = 0; i < TABLES.length; i++) {
			MATCHER.addURI(AUTHORITY, TABLES[i], i);
		}
	}

	private DatabaseHelper helper;

	private static String tableOf(Uri uri) {
		int match = MATCHER.match(uri);
		if (match == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return TABLES[match];
	}

	@Override
	public boolean onCreate() {
		helper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/vnd.dalvilix." + tableOf(uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = helper.getReadableDatabase().query(tableOf(uri), projection, selection, selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insert(tableOf(uri), null, values);
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().update(tableOf(uri), values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().delete(tableOf(uri), selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/**
	 * One history row per URL: a new visit sets its title and date and counts the visit.
	 */
	public static void updateHistory(ContentResolver contentResolver, String title, String url) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("date", Long.valueOf(System.currentTimeMillis()));
		Cursor cursor = contentResolver.query(HISTORY_URI, new String[] { "_id", "visits" }, "url=?", new String[] { url }, null);
		if (cursor.moveToFirst()) {
			values.put("visits", Integer.valueOf(cursor.getInt(1) + 1));
			contentResolver.update(HISTORY_URI, values, "_id=?", new String[] { String.valueOf(cursor.getLong(0)) });
		} else {
			values.put("url", url);
			values.put("visits", Integer.valueOf(1));
			contentResolver.insert(HISTORY_URI, values);
		}
		cursor.close();
	}

	/** Columns _id, title, url, visits, date, favicon; the latest visit first. */
	public static Cursor getHistory(ContentResolver contentResolver) {
		return contentResolver.query(HISTORY_URI, new String[] { "_id", "title", "url", "visits", "date", "favicon" }, null, null,
				"date desc, _id desc");
	}

	/** Columns _id, title, url, created, favicon; the latest added first. */
	public static Cursor getBookmarks(ContentResolver contentResolver) {
		return contentResolver.query(BOOKMARKS_URI, new String[] { "_id", "title", "url", "created", "favicon" }, null, null,
				"created desc, _id desc");
	}

	public static void addBookmark(ContentResolver contentResolver, String title, String url) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("url", url);
		values.put("created", Long.valueOf(System.currentTimeMillis()));
		contentResolver.insert(BOOKMARKS_URI, values);
	}

	public static void deleteBookmark(ContentResolver contentResolver, long id) {
		contentResolver.delete(BOOKMARKS_URI, "_id=?", new String[] { String.valueOf(id) });
	}

	/** Stores the icon as a PNG on every bookmark and history row of this URL. */
	public static void updateFavicon(ContentResolver contentResolver, String url, Bitmap favicon) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		favicon.compress(Bitmap.CompressFormat.PNG, 100, out);
		ContentValues values = new ContentValues();
		values.put("favicon", out.toByteArray());
		contentResolver.update(BOOKMARKS_URI, values, "url=?", new String[] { url });
		contentResolver.update(HISTORY_URI, values, "url=?", new String[] { url });
	}

	public static void clearHistoryAndBookmarks(ContentResolver contentResolver, boolean clearHistory, boolean clearBookmarks) {
		if (clearHistory) {
			contentResolver.delete(HISTORY_URI, null, null);
		}
		if (clearBookmarks) {
			contentResolver.delete(BOOKMARKS_URI, null, null);
		}
	}

	/** Replaces the synced Weave bookmarks with the server's. */
	public static void updateBookmarks(ContentResolver contentResolver) {
		List items = WeaveClient.getBookmarks(DownloadController.getInstance().getPreferences());
		contentResolver.delete(WEAVE_BOOKMARKS_URI, null, null);
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			BookmarkItem item = (BookmarkItem) iterator.next();
			ContentValues values = new ContentValues();
			values.put("_id", Long.valueOf(item.getId()));
			values.put("parent", Long.valueOf(item.getParentId()));
			values.put("title", item.getTitle());
			values.put("url", item.getUrl());
			values.put("folder", Integer.valueOf(item.isFolder() ? 1 : 0));
			contentResolver.insert(WEAVE_BOOKMARKS_URI, values);
		}
	}

	/** Columns _id, title, url, folder of the synced items in one folder (0: the top level), folders first. */
	public static Cursor getWeaveBookmarks(ContentResolver contentResolver, long folderId) {
		return contentResolver.query(WEAVE_BOOKMARKS_URI, new String[] { "_id", "title", "url", "folder" }, "parent=?",
				new String[] { String.valueOf(folderId) }, "folder desc, title");
	}

	/** The synced item with this id, or null. */
	public static BookmarkItem getBookmarkById(ContentResolver contentResolver, long id) {
		BookmarkItem item = null;
		Cursor cursor = contentResolver.query(WEAVE_BOOKMARKS_URI, new String[] { "_id", "parent", "title", "url", "folder" },
				"_id=?", new String[] { String.valueOf(id) }, null);
		if (cursor.moveToFirst()) {
			item = new BookmarkItem(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4) != 0);
		}
		cursor.close();
		return item;
	}
}
