/*
 * Switches FeedbackFragmentActivity from its form to its details view. FeedbackBackToFormListener
 * switches back, and both change only visibility.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.view.View;

/**
 * Hides feedbackLayout and shows detailsLayout, so only one of the two is visible.
 */
class FeedbackShowDetailsListener implements View.OnClickListener {

	final FeedbackFragmentActivity activity;

	FeedbackShowDetailsListener(FeedbackFragmentActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.feedbackLayout.setVisibility(View.GONE);
		activity.detailsLayout.setVisibility(View.VISIBLE);
	}
}
