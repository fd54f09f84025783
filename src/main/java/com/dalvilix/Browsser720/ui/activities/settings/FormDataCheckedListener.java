/*
 * Stages the form-data switch state as "BrowserEnableFormData" on the privacy activity's editor.
 * Nothing here commits, so the value is written only when that editor is committed.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.widget.CompoundButton;

class FormDataCheckedListener implements CompoundButton.OnCheckedChangeListener {
		final SettingActivityPrivacy privacyActivity;

		FormDataCheckedListener(SettingActivityPrivacy activity) {
			privacyActivity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			privacyActivity.prefsEditor.putBoolean("BrowserEnableFormData", isChecked);
		}
	}
