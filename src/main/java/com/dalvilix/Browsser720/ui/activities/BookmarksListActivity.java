/*
 * Lists bookmarks from BookmarkProvider through BookmarkCursorAdapter and returns the chosen URL
 * to the caller as an activity result. The refresh button and deletes call refresh, which queries
 * again and replaces both cursor and adapter. A long press stores the row's id and URL.
 * onActionSelected acts on that stored pair, so it has to follow showItemActions.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.adapters.BookmarkCursorAdapter;
import com.dalvilix.Browsser720.providers.BookmarkProvider;

/**
 * The bookmarks, latest first, with their favicons. A tap opens a bookmark in the current tab; a
 * long press offers open, open in a new tab and delete.
 */
public class BookmarksListActivity extends ListActivity {

	private Cursor cursor;
	private BookmarkCursorAdapter adapter;
	/**
	 * selectedId and selectedUrl are set by showItemActions and read later by onActionSelected.
	 */
	private long selectedId;
	private String selectedUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmarks_list_activity);
		setTitle(R.string.BookmarksListActivity_Title);
		findViewById(R.id.BookmarksListActivity_RefreshBtn).setOnClickListener(new BookmarksListRefreshListener(this));
		getListView().setOnItemLongClickListener(new BookmarksListLongClickListener(this));
		refresh();
	}

	/** Reads the bookmarks again and shows them. */
	final void refresh() {
		cursor = BookmarkProvider.getBookmarks(getContentResolver());
		startManagingCursor(cursor);
		String[] from = new String[] { "title", "url" };
		int[] to = new int[] { R.id.BookmarkRow_Title, R.id.BookmarkRow_Url };
		// Favicons are drawn 24dp square.
		int thumbnailSize = (int) (24 * getResources().getDisplayMetrics().density);
		// For example, density 1.5 gives 36 px, and 1.33 gives 31 because the cast truncates
		// 31.92.
		adapter = new BookmarkCursorAdapter(this, R.layout.bookmark_row, cursor, from, to, thumbnailSize);
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The adapter item is the cursor moved to that row, so the URL column is read directly
		// from it.
		Cursor row = (Cursor) adapter.getItem(position);
		returnUrl(this, row.getString(row.getColumnIndex("url")), false);
	}

	/** The long-pressed bookmark's actions, its title as the header. */
	final void showItemActions(int position, long id) {
		Cursor row = (Cursor) adapter.getItem(position);
		selectedId = id;
		selectedUrl = row.getString(row.getColumnIndex("url"));
		String[] actions = new String[] { getString(R.string.Main_MenuOpen), getString(R.string.Main_MenuOpenNewTab),
				getString(R.string.Commons_Delete) };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(row.getString(row.getColumnIndex("title")));
		builder.setItems(actions, new BookmarksListItemActionListener(this));
		builder.create().show();
	}

	/** 0 opens the bookmark, 1 opens it in a new tab, 2 deletes it. */
	final void onActionSelected(int which) {
		// Any index other than 0, 1 or 2 does nothing.
		switch (which) {
		case 0:
			returnUrl(this, selectedUrl, false);
			break;
		case 1:
			returnUrl(this, selectedUrl, true);
			break;
		case 2:
			// The deleted row disappears only after refresh queries again.
			BookmarkProvider.deleteBookmark(getContentResolver(), selectedId);
			refresh();
			break;
		}
	}

	/**
	 * Hands the URL back to the browser and closes the list. Embedded as a tab page, the result
	 * goes to the hosting activity.
	 */
	static void returnUrl(Activity activity, String url, boolean newTab) {
		Intent intent = new Intent();
		// These keys are the ones MainActivity.onActivityResult reads back: EXTRA_ID_NEW_TAB picks
		// a new tab and EXTRA_ID_URL supplies the address.
		intent.putExtra("EXTRA_ID_NEW_TAB", newTab);
		intent.putExtra("EXTRA_ID_URL", url);
		if (activity.getParent() != null)
			activity.getParent().setResult(Activity.RESULT_OK, intent);
		else
			activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
