package com.talnolix.cp;

import android.view.View;

/** The exit dialog's 取消: closes it. */
final class PortraitCancelClickListener implements View.OnClickListener {

	final AdPopupDialog popup;

	PortraitCancelClickListener(AdPopupDialog popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		popup.dismiss();
	}
}
