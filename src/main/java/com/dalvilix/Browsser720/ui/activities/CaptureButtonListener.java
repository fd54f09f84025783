/*
 * Handles a click on the capture screen's button by finishing that activity through its animated
 * finish.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;

class CaptureButtonListener implements View.OnClickListener 
{
	final CaptureActivity activity;
	
	CaptureButtonListener(CaptureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		this.activity.finishWithAnimation();		
	}
}
