/*
 * Volley error callback for the welfare screen. Its body is empty, so a failed request leads to no
 * action from this listener.
 */
package com.dalvilix.Browsser720.ui.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WelfareErrorListener implements Response.ErrorListener {
    final WelfareFragmentActivity activity;

    WelfareErrorListener(WelfareFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
