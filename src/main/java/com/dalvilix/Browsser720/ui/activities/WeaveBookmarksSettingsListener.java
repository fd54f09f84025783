/*
 * Opens the Weave preferences screen when the bound view is clicked, by starting
 * WeavePreferencesActivity from the Weave bookmarks list activity.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.Intent;
import android.view.View;

import com.dalvilix.Browsser720.ui.activities.preferences.WeavePreferencesActivity;

class WeaveBookmarksSettingsListener implements View.OnClickListener 
{

	final WeaveBookmarksListActivity activity;
	
	WeaveBookmarksSettingsListener(WeaveBookmarksListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		Intent i = new Intent(this.activity,WeavePreferencesActivity.class);
		this.activity.startActivity(i);
	}

}
