/*
 * Carries one event with its ad and track ids so that AdUtils.report can run on its own thread, as
 * reportInstall starts it.
 */
package com.talnolix.cp;

final class ReportRunnable implements Runnable {

	private final String event;
	private final String adId;
	private final String trackId;

	ReportRunnable(String event, String adId, String trackId) {
		this.event = event;
		this.adId = adId;
		this.trackId = trackId;
	}

	@Override
	public final void run() {
		AdUtils.report(event, adId, trackId);
	}
}
