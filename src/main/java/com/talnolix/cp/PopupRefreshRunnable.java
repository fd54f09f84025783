/*
 * Runs SdkConnector.connect, which does nothing while a fetch is running or the device is offline.
 */
package com.talnolix.cp;

/** Fetches the ad list again. */
final class PopupRefreshRunnable implements Runnable {

	final AdPopupDialog popup;

	PopupRefreshRunnable(AdPopupDialog popup) {
		this.popup = popup;
	}

	@Override
	public final void run() {
		QMCPConnect.connector.connect();
	}
}
