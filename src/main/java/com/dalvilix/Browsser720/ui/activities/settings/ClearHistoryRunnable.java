/*
 * Clears one web view's back/forward history; it is posted to that view so the call runs on the UI
 * thread.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import com.dalvilix.Browsser720.ui.components.CustomWebView;

class ClearHistoryRunnable implements Runnable {
	final ClearHistoryTask task;
	final CustomWebView webView;

	ClearHistoryRunnable(ClearHistoryTask task,CustomWebView webView){
		this.task=task;
		this.webView=webView;
	}
	@Override
	public void run() {
		webView.clearHistory();
	}
}
