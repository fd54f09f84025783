/*
 * Makes a click on the bound view call refresh on the Weave bookmarks list activity.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;

class WeaveBookmarksRefreshListener implements View.OnClickListener 
{

	final WeaveBookmarksListActivity activity;
	
	WeaveBookmarksRefreshListener(WeaveBookmarksListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		this.activity.refresh();
	}

}
