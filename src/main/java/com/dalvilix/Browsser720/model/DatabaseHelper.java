/*
 * SQLiteOpenHelper runs onCreate only when the database file is new, so every table is made in one
 * go on first open. A schema change needs a higher DATABASE_VERSION and upgrade steps in
 * onUpgrade; otherwise existing installs keep the old tables.
 */
package com.dalvilix.Browsser720.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database file: the download records (FileDownlog), the mobile-view and ad-block
 * whitelist URL lists, and the bookmarks, history and synced Weave bookmarks of BookmarkProvider.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "browser720.db";
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// isupdate and isfinish hold 0 or 1.
		db.execSQL("create table FileDownlog(url text, progress integer, length integer, isupdate integer, isfinish integer)");
		// Both URL tables have the same shape, so UrlListStore can run the same queries on either
		// by table name.
		db.execSQL("create table mobile_view_urls(_id integer primary key autoincrement, url text)");
		db.execSQL("create table whitelist_urls(_id integer primary key autoincrement, url text)");
		// created and date are System.currentTimeMillis() values; favicon is a PNG.
		db.execSQL("create table bookmarks(_id integer primary key autoincrement, title text, url text, created integer, favicon blob)");
		db.execSQL("create table history(_id integer primary key autoincrement, title text, url text, visits integer, date integer, favicon blob)");
		// _id and parent are the ids the Weave server gives; parent 0 is the top level.
		db.execSQL("create table weave_bookmarks(_id integer primary key, parent integer, title text, url text, folder integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists.
	}
}
