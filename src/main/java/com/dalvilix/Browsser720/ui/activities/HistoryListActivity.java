/*
 * Queries BookmarkProvider.getHistory once in onCreate. It shows the result with the same row
 * layout, adapter and 24dp favicon size as BookmarksListActivity. A tap returns the URL through
 * BookmarksListActivity.returnUrl, so an embedded list answers its host the same way bookmarks do.
 * Nothing queries again, so the list stays as it was when the screen opened.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.adapters.BookmarkCursorAdapter;
import com.dalvilix.Browsser720.providers.BookmarkProvider;

/**
 * The visited pages, latest visit first, with their favicons. A tap opens the page in the current
 * tab.
 */
public class HistoryListActivity extends ListActivity {

	private BookmarkCursorAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.HistoryListActivity_Title);
		Cursor cursor = BookmarkProvider.getHistory(getContentResolver());
		startManagingCursor(cursor);
		String[] from = new String[] { "title", "url" };
		int[] to = new int[] { R.id.BookmarkRow_Title, R.id.BookmarkRow_Url };
		int thumbnailSize = (int) (24 * getResources().getDisplayMetrics().density);
		adapter = new BookmarkCursorAdapter(this, R.layout.bookmark_row, cursor, from, to, thumbnailSize);
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Cursor row = (Cursor) adapter.getItem(position);
		BookmarksListActivity.returnUrl(this, row.getString(row.getColumnIndex("url")), false);
	}
}
