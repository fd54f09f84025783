/*
 * A TimerTask that caches pictureUrl through AdUtils.cacheImage using the dialog's mContext; a
 * picture already on disk is not fetched again.
 */
package com.talnolix.cp;

import java.util.TimerTask;

/** Caches the picture the exit dialog did not have, for its next showing. */
final class ImageRetryTask extends TimerTask {

	final AdPopupDialog popup;
	private final String pictureUrl;

	ImageRetryTask(AdPopupDialog popup, String pictureUrl) {
		this.popup = popup;
		this.pictureUrl = pictureUrl;
	}

	@Override
	public final void run() {
		AdUtils.cacheImage(popup.mContext, pictureUrl);
	}
}
