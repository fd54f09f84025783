/*
 * A Runnable that carries an exit dialog together with its ad's id and track id, and whose run
 * sends a "show" report for that ad through AdUtils.report.
 */
package com.talnolix.cp;

/** Reports that the exit dialog showed an ad. */
final class AdShowRunnable implements Runnable {

	final AdPopupDialog popup;
	private final String adId;
	private final String trackId;

	AdShowRunnable(AdPopupDialog popup, String adId, String trackId) {
		this.popup = popup;
		this.adId = adId;
		this.trackId = trackId;
	}

	@Override
	public final void run() {
		AdUtils.report("show", adId, trackId);
	}
}
