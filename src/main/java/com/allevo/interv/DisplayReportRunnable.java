/*
 * Keeps the ad and track ids given at construction and, when run, passes them to AdUtils.report
 * with the event name "display".
 */
package com.allevo.interv;

import com.talnolix.cp.AdUtils;

/** Reports that the interstitial ad was displayed. */
final class DisplayReportRunnable implements Runnable {

	private final String adId;
	private final String trackId;

	DisplayReportRunnable(String adId, String trackId) {
		this.adId = adId;
		this.trackId = trackId;
	}

	@Override
	public final void run() {
		AdUtils.report("display", adId, trackId);
	}
}
