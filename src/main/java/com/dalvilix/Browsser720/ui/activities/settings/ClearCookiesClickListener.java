/*
 * Forwards each tap on the clear-cookies row to the privacy activity, which shows progress and
 * starts the cookie-clearing task.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.view.View;

class ClearCookiesClickListener implements View.OnClickListener {
	final SettingActivityPrivacy privacyActivity;
	public ClearCookiesClickListener(
			SettingActivityPrivacy privacyActivity) {
		this.privacyActivity=privacyActivity;
	}

	public void onClick(final View v) {
		privacyActivity.clearCookies();
	}
}
