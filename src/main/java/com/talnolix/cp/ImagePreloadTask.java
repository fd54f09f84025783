package com.talnolix.cp;

import java.util.TimerTask;

 final class ImagePreloadTask extends TimerTask
{
    private final String picturedurlfff;
	@Override
	public final void run()
	{
	    AdUtils.cacheImage(popup.mContext, picturedurlfff);
	}

	final AdPopupDialog popup;
	
	ImagePreloadTask(AdPopupDialog a, String s)
	{
		this.popup=a;
		this.picturedurlfff=s;
	}
};
