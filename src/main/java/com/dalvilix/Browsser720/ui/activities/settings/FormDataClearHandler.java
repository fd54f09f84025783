/*
 * Dismisses the privacy activity's current progress dialog on any message, whatever its content,
 * on the creating thread's Looper.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.os.Handler;
import android.os.Message;

class FormDataClearHandler extends Handler {
	final ClearFormDataTask task;

	FormDataClearHandler(ClearFormDataTask task) {
		this.task=task;
	}

	@Override
	public void handleMessage(Message msg) {
		task.privacyActivity.progressDialog.dismiss();
	}
}
