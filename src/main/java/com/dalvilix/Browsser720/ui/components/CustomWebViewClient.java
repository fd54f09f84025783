/*
 * Passes a tab's page events into its CustomWebView: the page URL and loading flag on start and
 * finish, the user agent before each link, and the ad-block check on each request.
 */
package com.dalvilix.Browsser720.ui.components;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps a tab's loading state, opens every link inside the tab with the user agent its site
 * gets, and refuses the requests the ad-block list names.
 */
class CustomWebViewClient extends WebViewClient {
	final CustomWebView webView;

	CustomWebViewClient(CustomWebView webView) {
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		webView.updateUserAgent(url);
		// Returning false lets the WebView load the link itself, inside this tab.
		return false;
	}

	/** A request the ad-block list refuses gets an empty answer. */
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		if (webView.isBlocked(url)) {
			return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
		}
		return super.shouldInterceptRequest(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The URL is set before loading so that isBlocked judges the new page's requests against
		// that page, not the previous one.
		webView.setPageUrl(url);
		webView.setLoading(true);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		webView.setLoading(false);
		super.onPageFinished(view, url);
	}
}
