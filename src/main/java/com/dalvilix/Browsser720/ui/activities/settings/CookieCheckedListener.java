/*
 * Stages the cookie switch state as "BrowserEnableCookies" on privacyActivity.prefsEditor. Nothing
 * here commits, so the value stays pending until that editor is committed.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.widget.CompoundButton;

class CookieCheckedListener implements CompoundButton.OnCheckedChangeListener {
		final SettingActivityPrivacy privacyActivity;

		CookieCheckedListener(SettingActivityPrivacy activity) {
		    privacyActivity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			privacyActivity.prefsEditor.putBoolean("BrowserEnableCookies", isChecked);
		}
	}
