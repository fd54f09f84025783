/*
 * Holds the privacy activity for the history-store row; a click on that row takes no action.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.view.View;

class HistoryStoreClickListener implements View.OnClickListener {
	final SettingActivityPrivacy privacyActivity;

	HistoryStoreClickListener(
			SettingActivityPrivacy privacyActivity) {
		this.privacyActivity=privacyActivity;
	}

	public void onClick(final View v) {
	}
}
