/*
 * Activity listing bookmark rows from BookmarkProvider through a SimpleCursorAdapter, one folder
 * level at a time; the click listeners wired in onCreate call back into updateList, refresh and
 * goUp, which read or change navigationList and then swap the adapter's cursor.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.weave.BookmarkItem;
import com.dalvilix.Browsser720.providers.BookmarkProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmarks synced from the Weave account, one folder at a time. navigationList holds the
 * opened folders (BookmarkItems), the last one is listed; empty means the top level.
 */
public class WeaveBookmarksListActivity extends Activity {

	/**
	 * Raw list used as a stack of BookmarkItem: opening a folder pushes it, goUp pops; only the
	 * top entry decides which folder updateList shows.
	 */
	List navigationList;
	ProgressDialog progressDialog;
	// Stopped by WeaveBookmarksCancelListener. The sync runs on WeaveBookmarksLoader's own thread,
	// which cannot be stopped, so the progress dialog is not cancelable and this stays null.
	AsyncTask runningTask;
	private SimpleCursorAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weave_bookmarks_list_activity);
		setTitle(R.string.WeaveBookmarksListActivity_Title);
		navigationList = new ArrayList();
		findViewById(R.id.WeaveBookmarksListActivity_ActionButton).setOnClickListener(new WeaveBookmarksActionListener(this));
		findViewById(R.id.WeaveBookmarksListActivity_RefreshButton).setOnClickListener(new WeaveBookmarksRefreshListener(this));
		findViewById(R.id.WeaveBookmarksListActivity_SettingsButton).setOnClickListener(new WeaveBookmarksSettingsListener(this));
		// The row id is the bookmark's _id, which WeaveBookmarksItemClickListener looks up.
		String[] from = new String[] { "title", "url" };
		int[] to = new int[] { R.id.WeaveBookmarkRow_Title, R.id.WeaveBookmarkRow_Url };
		// Created with no cursor; the updateList call at the end of onCreate supplies the first
		// one.
		adapter = new SimpleCursorAdapter(this, R.layout.weave_bookmark_row, null, from, to, 0);
		ListView listView = (ListView) findViewById(R.id.WeaveBookmarksListActivity_List);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new WeaveBookmarksItemClickListener(this));
		updateList();
	}

	/** Lists the children of the last opened folder, or of the top level. */
	void updateList() {
		// Folder 0 is used when the stack is empty: with [A, B] the children of B are listed, with
		// [] those of folder 0.
		long folderId = 0;
		if (!navigationList.isEmpty()) {
			folderId = ((BookmarkItem) navigationList.get(navigationList.size() - 1)).getId();
		}
		// changeCursor closes the previous cursor, so each call replaces the old query result
		// without leaking it.
		adapter.changeCursor(BookmarkProvider.getWeaveBookmarks(getContentResolver(), folderId));
	}

	/** Syncs the bookmarks with the server; WeaveLoaderHandler closes the dialog and lists them. */
	void refresh() {
		// The last two arguments make it indeterminate and not cancelable, so the user waits until
		// the handler dismisses it.
		progressDialog = ProgressDialog.show(this, getString(R.string.WeaveBookmarksListActivity_Title),
				getString(R.string.WeaveBookmarksListActivity_Syncing), true, false);
		new WeaveBookmarksLoader(this);
	}

	/** Goes up to the folder above the listed one. */
	void goUp() {
		if (!navigationList.isEmpty()) {
			// At the top level the whole block is skipped, so no reload happens.
			navigationList.remove(navigationList.size() - 1);
			updateList();
		}
	}

	@Override
	protected void onDestroy() {
		// Closes the last cursor before the activity is destroyed.
		adapter.changeCursor(null);
		super.onDestroy();
	}
}
