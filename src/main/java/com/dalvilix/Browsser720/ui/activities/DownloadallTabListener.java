/*
 * Keeps the download activity's pager and title following the selected tab: "doing" shows page 0
 * and "finish" shows page 1, each with its own title.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.widget.TabHost;

import com.dalvilix.Browsser720.R;

class DownloadallTabListener implements TabHost.OnTabChangeListener {

	final DownloadallActivity activity;
	
	DownloadallTabListener(DownloadallActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onTabChanged(String tabId) {
		if (tabId.equals("doing"))
		{
			this.activity.viewPager.setCurrentItem(0);
			this.activity.setTitle(R.string.Main_MenuShowDownLoading);
		}
		else if (tabId.equals("finish"))
		{
			this.activity.viewPager.setCurrentItem(1);
			this.activity.setTitle(R.string.Main_MenuShowDownLoadFinish);
		}
		else if (tabId.equals("weave"))
		{
			// Only the title changes here, and the pager page stays as it was.
			this.activity.setTitle(R.string.WeaveBookmarksListActivity_Title);
		}
		else
		{
			// Any other tab id shows the application name.
			this.activity.setTitle(R.string.ApplicationName);
		}
	}
}
