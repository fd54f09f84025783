/*
 * A click listener that dismisses the ad dialog before calling the app's QMExitListener.onExit, so
 * the dialog is already closed when the app's exit code runs.
 */
package com.talnolix.cp;

import android.view.View;

/** The exit dialog's 确定: closes it and exits. */
final class PopupExitClickListener implements View.OnClickListener {

	final AdPopupDialog popup;
	private final QMExitListener exitListener;

	PopupExitClickListener(AdPopupDialog popup, QMExitListener exitListener) {
		this.popup = popup;
		this.exitListener = exitListener;
	}

	@Override
	public final void onClick(View v) {
		popup.dismiss();
		exitListener.onExit();
	}
}
