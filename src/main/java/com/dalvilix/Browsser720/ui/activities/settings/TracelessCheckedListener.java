/*
 * Stages the traceless switch state as "TracelessSettings" on the activity's editor. It is stored
 * only when that editor is committed.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.widget.CompoundButton;

class TracelessCheckedListener implements CompoundButton.OnCheckedChangeListener {
		final SettingActivity activity;

		TracelessCheckedListener(SettingActivity activity) {
		    this.activity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			activity.prefsEditor.putBoolean("TracelessSettings", isChecked);
		}
	}
