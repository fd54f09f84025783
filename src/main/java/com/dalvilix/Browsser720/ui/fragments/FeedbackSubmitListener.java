/*
 * Click listener that forwards every click on its view to the feedback activity's submit method.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener {

	final FeedbackFragmentActivity activity;

	FeedbackSubmitListener(FeedbackFragmentActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
