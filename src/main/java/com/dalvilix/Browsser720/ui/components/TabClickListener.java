/*
 * Each tab gets its own listener with a fixed index. The click only changes the pager's page, and
 * the strip updates through its page listener.
 */
package com.dalvilix.Browsser720.ui.components;

import android.support.v4.view.ViewPager;
import android.view.View;

/** A tab of PagerSlidingTabStrip: shows its page. */
class TabClickListener implements View.OnClickListener {
	final ViewPager pager;
	final int position;

	TabClickListener(ViewPager pager, int position) {
		this.pager = pager;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		pager.setCurrentItem(position);
	}
}
