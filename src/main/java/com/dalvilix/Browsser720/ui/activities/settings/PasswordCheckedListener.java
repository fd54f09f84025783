/*
 * Stages the password switch state as "BrowserEnablePasswords" on privacyActivity.prefsEditor. It
 * is stored only when that editor is later committed.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.widget.CompoundButton;

class PasswordCheckedListener implements CompoundButton.OnCheckedChangeListener {
		final SettingActivityPrivacy privacyActivity;

		PasswordCheckedListener(SettingActivityPrivacy activity) {
			privacyActivity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			privacyActivity.prefsEditor.putBoolean("BrowserEnablePasswords", isChecked);
		}
	}
