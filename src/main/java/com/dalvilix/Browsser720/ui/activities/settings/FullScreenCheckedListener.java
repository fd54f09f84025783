/*
 * Stages the full-screen switch as "GeneralFullScreen" without committing. It then opens the
 * activity's restart prompt on every toggle, including switching back.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.widget.CompoundButton;

class FullScreenCheckedListener implements CompoundButton.OnCheckedChangeListener {
		final SettingActivity activity;

		FullScreenCheckedListener(SettingActivity activity) {
		    this.activity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			activity.prefsEditor.putBoolean("GeneralFullScreen", isChecked);
			activity.showRestartDialog();
		}
	}
