/*
 * Finishes the capture activity when any button of its cancel dialog is pressed, and the button
 * index is ignored.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

class CaptureCancelDialogListener implements DialogInterface.OnClickListener 
{
	final CaptureActivity activity;
	
	CaptureCancelDialogListener(CaptureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		this.activity.finish();
	}
	
}
