/*
 * Dismisses the privacy activity's current progress dialog on any message; it runs on the Looper
 * of the thread that built it.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.os.Handler;
import android.os.Message;

class CookieClearHandler extends Handler {
	final ClearCookiesTask task;

	CookieClearHandler(ClearCookiesTask task) {
		this.task=task;
	}

	@Override
	public void handleMessage(Message msg) {
		task.privacyActivity.progressDialog.dismiss();
	}
}
