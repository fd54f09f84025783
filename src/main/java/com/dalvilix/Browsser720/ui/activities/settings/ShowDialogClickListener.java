/*
 * Shows the dialog held in a prepared AlertDialog.Builder when the view it is attached to is
 * clicked.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.app.AlertDialog;
import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
	final SettingActivity activity;

	private AlertDialog.Builder builder;
	
	public ShowDialogClickListener(SettingActivity activity,
			AlertDialog.Builder builder) {
	    this.activity = activity;
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		builder.create();
		// show() builds and displays a new dialog from the builder, so each click opens a fresh
		// dialog with the builder's current settings.
		builder.show();
	}
}
