/*
 * Keeps the page indicator dots in step with the welfare ViewPager, using the activity's
 * currentPage as the dot to release.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.support.v4.view.ViewPager;

class WelfarePageChangeListener implements ViewPager.OnPageChangeListener {
    final WelfareFragmentActivity activity;

    WelfarePageChangeListener(WelfareFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        // The current page's dot is the disabled one. For example, going from page 0 to page 2
        // enables dots[0], disables dots[2] and sets currentPage to 2. The index must lie within
        // dots.
        activity.dots[activity.currentPage].setEnabled(true);
        activity.dots[index].setEnabled(false);
        activity.currentPage = index;
    }

    @Override
    public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
