/*
 * Click listener holding the SettingActivity it was built with and forwarding every click to its
 * openAdBlockerWhiteList method, keeping no state of its own.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.view.View;

/**
 * Opens the ad-blocker allow list through the activity.
 */
class AdBlockerWhiteListClickListener implements View.OnClickListener {
		final SettingActivity activity;

		AdBlockerWhiteListClickListener(SettingActivity activity) {
		    this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.openAdBlockerWhiteList();
		}
	}
