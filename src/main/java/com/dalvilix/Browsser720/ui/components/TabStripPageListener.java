/*
 * Writes a ViewPager's callbacks into PagerSlidingTabStrip's shared fields.
 */
package com.dalvilix.Browsser720.ui.components;

import android.support.v4.view.ViewPager;

/** Moves PagerSlidingTabStrip's underline with the pager and marks the selected tab. */
class TabStripPageListener implements ViewPager.OnPageChangeListener {
	final PagerSlidingTabStrip strip;

	TabStripPageListener(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// This is called repeatedly during a drag. It only redraws and leaves the tab colours as
		// they are.
		strip.currentPosition = position;
		strip.currentPositionOffset = positionOffset;
		strip.invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		strip.currentPosition = position;
		// The offset is reset so the underline rests exactly under the selected tab, which is then
		// recoloured and scrolled into view.
		strip.currentPositionOffset = 0.0F;
		strip.updateTabStyles();
		strip.scrollToTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
