/*
 * Closes a downloads list dialog when any of its buttons is clicked, whatever the button index.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

class DownloadsDismissListener implements DialogInterface.OnClickListener 
{
	final DownloadsListActivity activity;
	
	DownloadsDismissListener(DownloadsListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}
}
