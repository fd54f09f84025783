/*
 * A TimerTask that caches pictureUrl through AdUtils.cacheImage with the dialog's mContext when
 * the timer fires.
 */
package com.talnolix.cp;

import java.util.TimerTask;

final class LaterImagePreloadTask extends TimerTask {
	
	private final String pictureUrl;
	final AdPopupDialog popup;

	LaterImagePreloadTask(AdPopupDialog popup,String pictureUrl)
	{
		this.popup=popup;
		this.pictureUrl=pictureUrl;
	}
	
        @Override
        public final void run() {
       	 AdUtils.cacheImage(popup.mContext, pictureUrl);
        }
};
