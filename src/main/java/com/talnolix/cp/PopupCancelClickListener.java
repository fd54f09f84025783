/*
 * A click listener holding the ad dialog; a click dismisses the dialog without calling any exit
 * listener.
 */
package com.talnolix.cp;

import android.view.View;

/** The exit dialog's 取消: closes it. */
final class PopupCancelClickListener implements View.OnClickListener {

	final AdPopupDialog popup;

	PopupCancelClickListener(AdPopupDialog popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		popup.dismiss();
	}
}
