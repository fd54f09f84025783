/*
 * Dismisses the privacy activity's current progress dialog on any message; it is built with the
 * activity and so runs on the UI thread.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.os.Handler;
import android.os.Message;

class PrivacyDismissHandler extends Handler {
	final SettingActivityPrivacy privacyActivity;

	PrivacyDismissHandler(SettingActivityPrivacy privacyActivity) {
		this.privacyActivity=privacyActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		privacyActivity.progressDialog.dismiss();
	}
}
