/*
 * Clears the saved form data of one web view; it is posted to that view so the WebView call runs
 * on the UI thread rather than on the worker.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import com.dalvilix.Browsser720.ui.components.CustomWebView;

class ClearFormDataRunnable implements Runnable {
	final ClearFormDataTask task;
	final CustomWebView webView;
	
	ClearFormDataRunnable(ClearFormDataTask task,CustomWebView webView){
		this.task=task;
		this.webView=webView;
	}
	@Override
	public void run() {
		webView.clearFormData();
	}
}
