/*
 * Cancel handler for ScreenOrientationDialog. It only sets the builder it was handed back to
 * cancelable and leaves the preference as it was.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ScreenOrientationCancelListener implements DialogInterface.OnClickListener {
	final ScreenOrientationDialog owner;
	private AlertDialog.Builder   builder;
	
	public ScreenOrientationCancelListener(ScreenOrientationDialog dialog, AlertDialog.Builder dialogBuilder) {
		this.owner = dialog;
		this.builder = dialogBuilder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The flag changes the builder, not the dialog passed in, so it applies only to dialogs
		// created from the builder afterward.
		builder.setCancelable(true);		
	}
	
}
