/*
 * TimerTask that, when the timer fires, asks AdUtils.cacheImage to store the picture at pictureUrl
 * using the dialog's context.
 */
package com.talnolix.cp;

import java.util.TimerTask;

 final class ImagePreloadTask extends TimerTask
{
    private final String pictureUrl;
	@Override
	public final void run()
	{
	    AdUtils.cacheImage(popup.mContext, pictureUrl);
	}

	final AdPopupDialog popup;
	
	ImagePreloadTask(AdPopupDialog popup, String pictureUrl)
	{
		this.popup=popup;
		this.pictureUrl=pictureUrl;
	}
};
