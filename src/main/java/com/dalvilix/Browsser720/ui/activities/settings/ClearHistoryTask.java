/*
 * Clears stored history through BookmarkProvider and posts a history clear to every web view
 * listed by DownloadController. It then messages a HistoryClearHandler that dismisses the progress
 * dialog. All of this runs on a thread started by the constructor.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.os.Handler;

import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.providers.BookmarkProvider;
import com.dalvilix.Browsser720.ui.components.CustomWebView;

import java.util.List;

class ClearHistoryTask implements Runnable {
	final SettingActivityPrivacy privacyActivity;
	private Handler handler;
	public ClearHistoryTask(SettingActivityPrivacy privacyActivity){
		this.privacyActivity=privacyActivity;
		handler = new HistoryClearHandler(this);
		new Thread(this).start();
	}


	@Override
	public void run() {
		BookmarkProvider.clearHistoryAndBookmarks(
				privacyActivity.getContentResolver(),
				true, false);
		final List<CustomWebView> webViews = DownloadController.getInstance().getWebViews();

		for (final CustomWebView webView : webViews) {
			// Posted rather than called here, because WebView methods must run on the UI thread,
			// not on this worker.
			webView.post(new ClearHistoryRunnable(this,webView));
		}
		handler.sendEmptyMessage(0);
	}
}
