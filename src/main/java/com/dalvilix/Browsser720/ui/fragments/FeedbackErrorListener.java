/*
 * Volley error callback for the feedback request: on any failure it puts the error message
 * resource in the activity's backInfoTv and ignores the error details.
 */
package com.dalvilix.Browsser720.ui.fragments;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.dalvilix.Browsser720.R;

class FeedbackErrorListener implements Response.ErrorListener {

	final FeedbackFragmentActivity activity;

	FeedbackErrorListener(FeedbackFragmentActivity context) {
		activity = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.backInfoTv.setText(R.string.feedback_back_info_err);
	}

}
