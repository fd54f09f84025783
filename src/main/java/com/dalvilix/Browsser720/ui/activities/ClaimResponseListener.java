/*
 * On success Volley passes the response body, which is cast to String here, so a non-String result
 * would throw. The progress dialog is closed before ShareHelper.handleLoginResult reacts to the
 * body.
 */
package com.dalvilix.Browsser720.ui.activities;

import com.android.volley.Response;

/** The claim server's answer code, shown as the share helper maps it. */
class ClaimResponseListener implements Response.Listener {
    final MainActivity activity;

    ClaimResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        activity.dismissRequestDialog();
        activity.getShareHelper().handleLoginResult((String) result);
    }
}
