/*
 * Negative-button handler for DefaultZoomDialog that turns the builder it was handed back to
 * cancelable.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DefaultZoomCancelListener implements DialogInterface.OnClickListener {
	final DefaultZoomDialog owner;
	private AlertDialog.Builder builder;
	
	public DefaultZoomCancelListener(DefaultZoomDialog dialog, AlertDialog.Builder dialogBuilder) {
		this.owner = dialog;
		this.builder = dialogBuilder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This changes the builder, not the dialog passed in, so only dialogs built from it later
		// pick up the flag.
		builder.setCancelable(true);
	}
	
}
