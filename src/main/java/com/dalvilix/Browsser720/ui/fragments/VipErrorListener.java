/*
 * Volley error listener that turns any failed request, whatever its error, into the reply "error"
 * for GetVipFragment.handleResult.
 */
package com.dalvilix.Browsser720.ui.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VipErrorListener implements Response.ErrorListener {
    final GetVipFragment fragment;
    VipErrorListener(GetVipFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void onErrorResponse(VolleyError error) {
            fragment.handleResult("error");
        }
    }
