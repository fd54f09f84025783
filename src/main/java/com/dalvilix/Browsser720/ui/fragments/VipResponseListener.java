/*
 * Passes each Volley text reply to GetVipFragment.handleResult, trimmed so its reply codes match
 * exactly.
 */
package com.dalvilix.Browsser720.ui.fragments;

import com.android.volley.Response;

class VipResponseListener implements Response.Listener<String> {
    final GetVipFragment fragment;
    VipResponseListener(GetVipFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void onResponse(String result) {
            fragment.handleResult(result.trim());
        }
    }
