/*
 * Stages the JavaScript switch state as "BrowserEnableJavascript" on the activity's editor and
 * leaves committing to a later call.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.widget.CompoundButton;

class JavascriptCheckedListener implements CompoundButton.OnCheckedChangeListener {
		final SettingActivity activity;

		JavascriptCheckedListener(SettingActivity activity) {
		    this.activity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			activity.prefsEditor.putBoolean("BrowserEnableJavascript", isChecked);
		}
	}
