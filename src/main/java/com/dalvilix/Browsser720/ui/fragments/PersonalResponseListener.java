/*
 * Volley success callback bound to one PersonalFragment. All parsing of the result is left to that
 * fragment.
 */
package com.dalvilix.Browsser720.ui.fragments;

import com.android.volley.Response;

/**
 * Forwards the response body string unchanged to handleQqLoginResponse.
 */
class PersonalResponseListener implements Response.Listener<String> {
    final PersonalFragment fragment;

    PersonalResponseListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String result) {
        fragment.handleQqLoginResponse(result);
    }
}
