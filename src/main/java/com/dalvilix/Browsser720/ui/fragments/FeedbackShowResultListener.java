package com.dalvilix.Browsser720.ui.fragments;

import android.view.View;

/**
 * The reverse of FeedbackShowFormListener: it hides detailsLayout and shows feedbackLayout.
 */
class FeedbackShowResultListener implements View.OnClickListener {
	final FeedbackFragmentActivity activity;

	FeedbackShowResultListener(FeedbackFragmentActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.detailsLayout.setVisibility(View.GONE);
		activity.feedbackLayout.setVisibility(View.VISIBLE);
	}
}
