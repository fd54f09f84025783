/*
 * Makes a click on the bound button reload the bookmarks list by calling the activity's refresh.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;

class BookmarksListRefreshListener implements View.OnClickListener 
{

	final BookmarksListActivity activity;
	
	BookmarksListRefreshListener(BookmarksListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		this.activity.refresh();
	}

}
