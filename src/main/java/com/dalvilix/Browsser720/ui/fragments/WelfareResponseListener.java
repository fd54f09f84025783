/*
 * Volley success callback for the welfare screen. The ViewPager's adapter must be a
 * WelfarePagerAdapter, or the cast throws.
 */
package com.dalvilix.Browsser720.ui.fragments;

import com.android.volley.Response;
import com.dalvilix.Browsser720.model.adapters.WelfarePagerAdapter;

class WelfareResponseListener implements Response.Listener<String> {
    final WelfareFragmentActivity activity;

    WelfareResponseListener(WelfareFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the response body string unchanged to the pager adapter's showMessage.
     */
    @Override
    public void onResponse(String result) {
        ((WelfarePagerAdapter) activity.viewPager.getAdapter()).showMessage(result);
    }
}
