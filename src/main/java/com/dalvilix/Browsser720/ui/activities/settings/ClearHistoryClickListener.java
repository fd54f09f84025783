/*
 * Forwards each tap on the clear-history row to the privacy activity, which shows progress and
 * starts the history-clearing task.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
	final SettingActivityPrivacy privacyActivity;
	public ClearHistoryClickListener(
			SettingActivityPrivacy privacyActivity) {
		this.privacyActivity=privacyActivity;
	}

	public void onClick(final View v) {
		privacyActivity.clearHistory();
	}
}
