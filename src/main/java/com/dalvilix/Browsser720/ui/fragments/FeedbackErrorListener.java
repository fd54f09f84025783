package com.dalvilix.Browsser720.ui.fragments;

import com.android.volley.ac;
import com.android.volley.w;
import com.dalvilix.Browsser720.R;

/**
 * On any request error, a fixed error message is set in backInfoTv.
 */
class FeedbackErrorListener implements w {

	final FeedbackFragmentActivity activity;

	FeedbackErrorListener(FeedbackFragmentActivity context) {
		activity = context;
	}

	@Override
	public void a(ac error) {
		activity.backInfoTv.setText(R.string.feedback_back_info_err);
	}

}
