/*
 * Close button handler of FeedbackFragmentActivity. All leaving behaviour lives in the activity's
 * exitActivity.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.view.View;

/**
 * Any click leaves the screen through exitActivity().
 */
class FeedbackFinishClickListener implements View.OnClickListener {
	final FeedbackFragmentActivity activity;

	FeedbackFinishClickListener(FeedbackFragmentActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.exitActivity();
	}
}
