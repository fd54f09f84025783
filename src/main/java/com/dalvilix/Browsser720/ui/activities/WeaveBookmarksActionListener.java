/*
 * Makes a click on the bound view call goUp on the Weave bookmarks list activity.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;

class WeaveBookmarksActionListener implements View.OnClickListener 
{

	final WeaveBookmarksListActivity activity;
	
	WeaveBookmarksActionListener(WeaveBookmarksListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		this.activity.goUp();
	}

}
