/*
 * Copies the ad-blocker switch state into the editor under "AdBlockerEnable". It only stages the
 * value; it is written when something commits activity.prefsEditor.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.widget.CompoundButton;

class AdBlockerCheckedListener implements CompoundButton.OnCheckedChangeListener {
		final SettingActivity activity;

		AdBlockerCheckedListener(SettingActivity activity) {
		    this.activity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			activity.prefsEditor.putBoolean("AdBlockerEnable", isChecked);
		}
	}
