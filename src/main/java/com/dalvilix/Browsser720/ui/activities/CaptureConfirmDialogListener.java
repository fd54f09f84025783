package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

class CaptureConfirmDialogListener implements DialogInterface.OnClickListener 
{
	final CaptureActivity activity;
	final String text;
	
	CaptureConfirmDialogListener(CaptureActivity activity, String text)
	{
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		this.activity.handleScanResult(this.text);
	}
	
}
