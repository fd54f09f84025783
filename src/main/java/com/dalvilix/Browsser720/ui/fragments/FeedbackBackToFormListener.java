/*
 * Back-to-form click handler of FeedbackFragmentActivity. It only switches which of the two
 * layouts is visible, so the form's views stay as they were.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.view.View;

/**
 * The reverse of FeedbackShowDetailsListener: it hides detailsLayout and shows feedbackLayout.
 */
class FeedbackBackToFormListener implements View.OnClickListener {
	final FeedbackFragmentActivity activity;

	FeedbackBackToFormListener(FeedbackFragmentActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.detailsLayout.setVisibility(View.GONE);
		activity.feedbackLayout.setVisibility(View.VISIBLE);
	}
}
