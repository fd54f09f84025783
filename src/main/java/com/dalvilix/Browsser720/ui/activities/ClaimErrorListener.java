/*
 * Volley calls this when the claim request fails. It closes the progress dialog left by
 * showRequestDialog and shows the network error toast.
 */
package com.dalvilix.Browsser720.ui.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dalvilix.Browsser720.R;

/** A claim that could not reach the server. */
class ClaimErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    ClaimErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissRequestDialog();
        activity.showToast(activity.getString(R.string.Main_NetworkError));
    }
}
