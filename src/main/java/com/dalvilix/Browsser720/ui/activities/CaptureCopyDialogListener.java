/*
 * Any button of the dialog, whichever was pressed, hands the text fixed at construction to
 * CaptureActivity.copyScanResult.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

class CaptureCopyDialogListener implements DialogInterface.OnClickListener 
{
	final CaptureActivity activity;
	final String text;
	
	CaptureCopyDialogListener(CaptureActivity activity, String text)
	{
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		this.activity.copyScanResult(this.text);
	}
	
}
