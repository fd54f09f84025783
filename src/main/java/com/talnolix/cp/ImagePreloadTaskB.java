package com.talnolix.cp;

import java.util.TimerTask;

final class ImagePreloadTaskB extends TimerTask {
	
	private final String picturedurl3fff;
	final AdPopupDialog popup;

	ImagePreloadTaskB(AdPopupDialog b,String s3)
	{
		this.popup=b;
		this.picturedurl3fff=s3;
	}
	
        @Override
        public final void run() {
       	 AdUtils.cacheImage(popup.mContext, picturedurl3fff);
        }
};
