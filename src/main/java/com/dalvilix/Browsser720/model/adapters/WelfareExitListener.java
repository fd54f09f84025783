/*
 * Closes the welfare screen by finishing the adapter's activity when a page's exit control is
 * pressed.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.view.View;

class WelfareExitListener implements View.OnClickListener {
    final WelfarePagerAdapter adapter;

    WelfareExitListener(WelfarePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.finish();
    }
}
