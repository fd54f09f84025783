/*
 * Dialog button handler that closes the dialog and passes the typed text to the activity's
 * addMobileView. The text is read from the held EditText when the button is clicked, not when the
 * listener is built.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;
import android.widget.EditText;

class AddMobileViewUrlListener implements DialogInterface.OnClickListener {

	final MobileViewListActivity activity;
	private final EditText input;

	AddMobileViewUrlListener(MobileViewListActivity mobileViewListActivity,
			EditText editText) {
		activity = mobileViewListActivity;
		input = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.addMobileView(input.getText().toString());
	}
}
