package com.dalvilix.Browsser720.ui.fragments;

import android.view.View;

/**
 * Any click leaves the screen through exitActivity().
 */
class FeedbackClickListener implements View.OnClickListener {
	final FeedbackFragmentActivity activity;

	FeedbackClickListener(FeedbackFragmentActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.exitActivity();
	}
}
