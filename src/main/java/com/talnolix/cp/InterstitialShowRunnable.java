/*
 * Shows the OAD held in QMCPConnect.interstitial; showInterstitial must have set it first.
 */
package com.talnolix.cp;

final class InterstitialShowRunnable implements Runnable {

	@Override
	public final void run() {
		QMCPConnect.interstitial.show();
	}
}
