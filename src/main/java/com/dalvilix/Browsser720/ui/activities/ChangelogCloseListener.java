/*
 * Closes the changelog screen when the bound view is clicked, by finishing the activity.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;

class ChangelogCloseListener implements View.OnClickListener
{
	final ChangelogActivity activity;

	ChangelogCloseListener(ChangelogActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		this.activity.finish();
	}

}
