/*
 * Starts a background thread from its constructor. The thread refreshes bookmarks through
 * BookmarkProvider, then posts an empty message to a handler that updates the activity's list.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.os.Handler;

import com.dalvilix.Browsser720.providers.BookmarkProvider;

class WeaveBookmarksLoader implements Runnable 
{
	final WeaveBookmarksListActivity activity;
	private Handler handler;
	
	public WeaveBookmarksLoader(WeaveBookmarksListActivity activity)
	{
		this.activity = activity;
		// Created before the thread starts, on the constructing thread, so the completion message
		// is handled there.
		handler = new WeaveLoaderHandler(this);
		new Thread(this).start();
	}

	@Override
	public void run() 
	{
		BookmarkProvider.updateBookmarks(this.activity.getContentResolver());
		handler.sendEmptyMessage(0);
	}
	
}
