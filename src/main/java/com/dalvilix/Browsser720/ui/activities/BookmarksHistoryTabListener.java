/*
 * Reacts to a tab change by moving the view pager to the matching page and setting the window
 * title: "bookmarks" shows page 0 and "history" shows page 1.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.widget.TabHost;

import com.dalvilix.Browsser720.R;

class BookmarksHistoryTabListener implements TabHost.OnTabChangeListener 
{

	final BookmarksHistoryActivity activity;
	
	BookmarksHistoryTabListener(BookmarksHistoryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onTabChanged(String tabId) {
		if (tabId.equals("bookmarks"))
		{
			this.activity.viewPager.setCurrentItem(0);
			this.activity.setTitle(R.string.BookmarksListActivity_Title);
		}
		else if (tabId.equals("history"))
		{
			this.activity.viewPager.setCurrentItem(1);
			this.activity.setTitle(R.string.HistoryListActivity_Title);
		}
		else if (tabId.equals("weave"))
		{
			// This tab only changes the title, and the pager stays on its current page.
			this.activity.setTitle(R.string.WeaveBookmarksListActivity_Title);
		}
		else
		{
			// Any unknown tab id falls back to the application name as the title.
			this.activity.setTitle(R.string.ApplicationName);
		}
	}

}
