/*
 * Keeps the activity's tab host in step with its view pager: swiping to page 0, 1 or 2 selects the
 * tab at the same index, while scroll progress and scroll state are ignored.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.support.v4.view.ViewPager;

public class BookmarksHistoryPageListener implements ViewPager.OnPageChangeListener
{
	final BookmarksHistoryActivity activity;
	
	public BookmarksHistoryPageListener(BookmarksHistoryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) 
	{
		// Positions outside 0 to 2 fall through without changing the tab.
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
	public void onPageScrolled(int position, float offset, int offsetPixels) 
	{
	}

	@Override
	public void onPageScrollStateChanged(int state) 
	{
	}

}
