/*
 * Thin layer over DatabaseHelper: open makes a helper and a writable handle, and each public
 * method passes one of the two table names to a shared private helper. Rows come back ordered by
 * _id, which autoincrement makes insertion order. Calls before open find db null and throw; close
 * releases the helper, and db must not be used after that.
 */
package com.dalvilix.Browsser720.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The two URL lists kept beside the download records: the sites shown in their mobile view and
 * the ad-block whitelist. open() before any other call, close() when done.
 */
public class UrlListStore {

	private static final String MOBILE_VIEW_TABLE = "mobile_view_urls";
	private static final String WHITELIST_TABLE = "whitelist_urls";

	private final Context context;
	private DatabaseHelper helper;
	private SQLiteDatabase db;

	public UrlListStore(Context context) {
		this.context = context;
	}

	public UrlListStore open() {
		helper = new DatabaseHelper(context);
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	/** The ad-block whitelist's URLs. */
	public List loadWhiteListUrls() {
		return loadUrls(WHITELIST_TABLE);
	}

	/** The mobile-view URLs. */
	public List loadMobileViewUrls() {
		return loadUrls(MOBILE_VIEW_TABLE);
	}

	/** Columns _id and url. */
	public Cursor getMobileViewUrls() {
		return getUrls(MOBILE_VIEW_TABLE);
	}

	public void addMobileViewUrl(String url) {
		addUrl(MOBILE_VIEW_TABLE, url);
	}

	public void clearMobileViewUrls() {
		// A null where-clause deletes every row of the table.
		db.delete(MOBILE_VIEW_TABLE, null, null);
	}

	public void deleteMobileViewUrl(long id) {
		deleteUrl(MOBILE_VIEW_TABLE, id);
	}

	public String getMobileViewUrl(long id) {
		return getUrl(MOBILE_VIEW_TABLE, id);
	}

	/** Columns _id and url. */
	public Cursor getWhiteListUrls() {
		return getUrls(WHITELIST_TABLE);
	}

	public void addWhiteListUrl(String url) {
		addUrl(WHITELIST_TABLE, url);
	}

	public void clearWhiteListUrls() {
		db.delete(WHITELIST_TABLE, null, null);
	}

	public void deleteWhiteListUrl(long id) {
		deleteUrl(WHITELIST_TABLE, id);
	}

	public String getWhiteListUrl(long id) {
		return getUrl(WHITELIST_TABLE, id);
	}

	private List loadUrls(String table) {
		List urls = new ArrayList();
		// Copies each url into a raw List and closes the cursor before returning; an empty table
		// gives an empty list.
		Cursor cursor = db.query(table, new String[] { "url" }, null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			urls.add(cursor.getString(0));
		}
		cursor.close();
		return urls;
	}

	/**
	 * The caller owns this cursor and must close it.
	 */
	private Cursor getUrls(String table) {
		return db.query(table, new String[] { "_id", "url" }, null, null, null, null, "_id");
	}

	private void addUrl(String table, String url) {
		ContentValues values = new ContentValues();
		values.put("url", url);
		// There is no uniqueness check, so adding the same URL twice stores two rows.
		db.insert(table, null, values);
	}

	private void deleteUrl(String table, long id) {
		// The id is bound as a parameter; an id with no row deletes nothing.
		db.delete(table, "_id=?", new String[] { String.valueOf(id) });
	}

	/** Null when no row has this id. */
	private String getUrl(String table, long id) {
		String url = null;
		Cursor cursor = db.query(table, new String[] { "url" }, "_id=?", new String[] { String.valueOf(id) }, null, null, null);
		if (cursor.moveToFirst()) {
			url = cursor.getString(0);
		}
		cursor.close();
		return url;
	}
}
