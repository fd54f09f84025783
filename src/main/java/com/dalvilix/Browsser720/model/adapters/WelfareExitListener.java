package com.dalvilix.Browsser720.model.adapters;

import android.view.View;

/**
 * The exit button closes the whole hosting activity, not just one page.
 */
class WelfareExitListener implements View.OnClickListener {
    final WelfarePagerAdapter welfare;

    WelfareExitListener(WelfarePagerAdapter adapter) {
        this.welfare = adapter;
    }

    @Override
    public void onClick(View v) {
        this.welfare.activity.finish();
    }
}
