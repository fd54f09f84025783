/*
 * Switches the welfare ViewPager to the page whose index is stored as a tag on the clicked tab
 * view.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.view.View;

class WelfareTabClickListener implements View.OnClickListener {
    final WelfareFragmentActivity activity;

    WelfareTabClickListener(WelfareFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each tab view must carry its page index as an Integer tag.
        int clickIndex = (Integer) view.getTag();
        activity.viewPager.setCurrentItem(clickIndex);
    }
}
