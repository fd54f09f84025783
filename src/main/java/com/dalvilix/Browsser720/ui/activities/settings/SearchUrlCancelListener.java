/*
 * Cancel handler for SearchUrlDialog. It sets the given builder back to cancelable and writes no
 * preference.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;

class SearchUrlCancelListener implements DialogInterface.OnClickListener {
	final SearchUrlDialog owner;
	private AlertDialog.Builder builder;
	
	public SearchUrlCancelListener(SearchUrlDialog dialog, AlertDialog.Builder builder) {
		this.owner = dialog;
		this.builder = builder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		builder.setCancelable(true);
	}
	
}
