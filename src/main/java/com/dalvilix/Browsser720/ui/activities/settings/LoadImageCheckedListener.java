/*
 * Connects a checkbox in SettingActivity to the image hint dialog, keeping the activity so the
 * callback can open that dialog.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.widget.CompoundButton;

/**
 * Ignores isChecked. Any toggle only opens the image hint dialog.
 */
class LoadImageCheckedListener implements CompoundButton.OnCheckedChangeListener {
		final SettingActivity activity;

		LoadImageCheckedListener(SettingActivity activity) {
		    this.activity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// This fires on both ticking and unticking, and also when setChecked is called from
			// code.
			activity.showImageHintDialog();
		}
	}
