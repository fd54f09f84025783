/*
 * Closes the dialog given at construction when the view it is attached to is clicked.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final SettingActivity activity;
	final Dialog dialog;

	DismissClickListener(SettingActivity activity, Dialog dialog) {
	    this.activity = activity;
	    this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
