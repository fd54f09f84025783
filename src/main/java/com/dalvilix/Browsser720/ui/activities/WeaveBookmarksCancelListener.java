/*
 * Cancels the activity's running task, with interruption allowed, when the dialog it is attached
 * to is cancelled.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

class WeaveBookmarksCancelListener implements DialogInterface.OnCancelListener 
{
	final WeaveBookmarksListActivity activity;
	
	WeaveBookmarksCancelListener(WeaveBookmarksListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) 
	{
		this.activity.runningTask.cancel(true);
	}	
}
