/*
 * Forwards each tap on the clear-cache row to the privacy activity, which shows a progress dialog
 * and starts the cache-clearing task.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {
	final SettingActivityPrivacy privacyActivity;

	public ClearCacheClickListener(
			SettingActivityPrivacy privacyActivity) {
		this.privacyActivity=privacyActivity;
	}

	public void onClick(final View v) {
		privacyActivity.clearCache();
	}
}
