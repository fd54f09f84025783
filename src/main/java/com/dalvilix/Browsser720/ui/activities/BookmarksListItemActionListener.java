/*
 * Passes the index of the item chosen in a bookmark list action dialog to the activity's
 * onActionSelected, then dismisses that dialog.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

class BookmarksListItemActionListener implements DialogInterface.OnClickListener 
{
	final BookmarksListActivity activity;

	BookmarksListItemActionListener(BookmarksListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{ 
		this.activity.onActionSelected(which);
		dialog.dismiss();
	}
}
