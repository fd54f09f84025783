/*
 * On a thread started by the constructor, posts a ClearFormDataRunnable to every web view that
 * DownloadController lists, then messages a FormDataClearHandler that dismisses the progress
 * dialog.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.os.Handler;

import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.ui.components.CustomWebView;

import java.util.List;

class ClearFormDataTask implements Runnable {
	final SettingActivityPrivacy privacyActivity;
	private Handler handler;
	
	public ClearFormDataTask(SettingActivityPrivacy privacyActivity){
		this.privacyActivity=privacyActivity;
		handler = new FormDataClearHandler(this);
		new Thread(this).start();
	} 
 
	@Override
	public void run() {
		final List<CustomWebView> webViews = DownloadController.getInstance().getWebViews();

		for (final CustomWebView webView : webViews) {
			// A direct call from this worker would break the WebView rule that its methods run on
			// the UI thread, so the call is posted.
			webView.post(new ClearFormDataRunnable(this,webView));
		}

		// Sent right after queuing, without waiting for the posted runnables to run.
		handler.sendEmptyMessage(0);
	} 
}
