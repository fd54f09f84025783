package com.dalvilix.Browsser720.ui.activities;

import android.support.v4.view.dv;

public class DownloadallPageListener implements dv {
	final DownloadallActivity activity;
	
	public DownloadallPageListener(DownloadallActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void a(int position) 
	{
		switch (position)
		{
			case 0:
				this.activity.tabHost.setCurrentTab(0);
				break;
			case 1:
				this.activity.tabHost.setCurrentTab(1);
				break;
			case 2:
				this.activity.tabHost.setCurrentTab(2);
				break;
		}
	}

	@Override
	public void a(int position, float offset, int offsetPixels) 
	{
	}

	@Override
	public void b(int state) 
	{
	}

}
