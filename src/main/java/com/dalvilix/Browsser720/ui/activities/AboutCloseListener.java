/*
 * A click on the attached view finishes the about activity it was given, closing that screen.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutCloseListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
