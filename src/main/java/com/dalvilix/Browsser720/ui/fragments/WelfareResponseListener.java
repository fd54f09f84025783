package com.dalvilix.Browsser720.ui.fragments;

import com.android.volley.Response;

class WelfareResponseListener implements Response.Listener<String> {
    final WelfareFragmentActivity activity;

    WelfareResponseListener(WelfareFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the response body string unchanged to showUrl.
     */
    @Override
    public void onResponse(String result) {
        activity.showUrl(result);
    }
}
