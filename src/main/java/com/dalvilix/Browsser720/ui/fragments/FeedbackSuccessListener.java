/*
 * Volley success callback for the feedback request that shows the success message in the
 * activity's backInfoTv; the response is cast to String but its text is otherwise unused.
 */
package com.dalvilix.Browsser720.ui.fragments;

import com.android.volley.Response;
import com.dalvilix.Browsser720.R;

class FeedbackSuccessListener implements Response.Listener {
	final FeedbackFragmentActivity activity;

	FeedbackSuccessListener(FeedbackFragmentActivity context) {
		activity = context;
	}

	@Override
	public void onResponse(Object response) {
		showSuccessInfo((String) response);
	}

	public void showSuccessInfo(String response) {
		activity.backInfoTv.setText(R.string.feedback_back_info_sc);
	}
}
