/*
 * Forwards each tap on the clear-form-data row to the privacy activity, which shows progress and
 * starts the form-data task.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.view.View;

class ClearFormDataClickListener implements View.OnClickListener {
	final SettingActivityPrivacy privacyActivity;
	public ClearFormDataClickListener(
			SettingActivityPrivacy privacyActivity) {
		this.privacyActivity=privacyActivity;
	}

	public void onClick(final View v) {
		privacyActivity.clearFormData();
	}
}
