package com.dalvilix.Browsser720.ui.components;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps a tab's loading state and opens every link inside the tab, with the user agent its site
 * gets.
 */
class CustomWebViewClient extends WebViewClient {
	final CustomWebView webView;

	CustomWebViewClient(CustomWebView webView) {
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		webView.updateUserAgent(url);
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		webView.setLoading(true);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		webView.setLoading(false);
		super.onPageFinished(view, url);
	}
}
