/*
 * Click listener that forwards each click to the SettingActivity given at construction, calling
 * finishWithAnimation rather than a plain finish.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.view.View;

/**
 * Leaves the settings screen through the activity's animated finish.
 */
class ExitClickListener implements View.OnClickListener {
	
		final SettingActivity activity;

		ExitClickListener(SettingActivity activity) {
		    this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finishWithAnimation();
		}
	}
