/*
 * Turns a WebView into one browser tab that CustomWebViewClient keeps up to date. onPageStarted
 * records the page URL and sets the loading flag, and onPageFinished clears it. Every request of
 * the page is checked through isBlocked. Every loadUrl, and every link the client lets through,
 * first chooses the user agent for its URL.
 */
package com.dalvilix.Browsser720.ui.components;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import com.dalvilix.Browsser720.adblocker.FilterManager;
import com.dalvilix.Browsser720.adblocker.UrlUtils;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.utils.BrowserConstants;
import com.dalvilix.Browsser720.utils.NetworkUtils;

/**
 * One browser tab: a WebView that remembers its own progress and loading state, loads what the
 * user typed (an address or search words) and gives the mobile-view sites the mobile user agent.
 */
public class CustomWebView extends android.webkit.WebView {
	private int progress;
	private boolean loading;
	/**
	 * This is written on the UI thread in onPageStarted but read in isBlocked, which WebView calls
	 * from a background thread for shouldInterceptRequest, so it is volatile to make the new value
	 * visible there.
	 */
	private volatile String pageUrl;

	public CustomWebView(Context context) {
		super(context);
		getSettings().setSupportZoom(true);
		getSettings().setBuiltInZoomControls(true);
		setWebViewClient(new CustomWebViewClient(this));
	}

	/**
	 * Loads the typed text: an address as it is (with http:// added), anything else as a search
	 * with the chosen search engine. Returns false when there is nothing to load.
	 */
	public boolean loadInputUrl(String input) {
		// null and blank input both become the empty string and return false, so no load starts.
		String text = input == null ? "" : input.trim();
		if (text.length() == 0) {
			return false;
		}
		if (NetworkUtils.isLikelyUrl(text)) {
			loadUrl(NetworkUtils.addHttpPrefix(text));
		} else {
			loadUrl(NetworkUtils.getSearchUrl(getContext(), text));
		}
		return true;
	}

	@Override
	public void loadUrl(String url) {
		// The agent is set before the load so the first request already carries it.
		updateUserAgent(url);
		super.loadUrl(url);
	}

	/** The agent chosen in the settings, but the mobile one for the sites of the mobile-view list. */
	public void updateUserAgent(String url) {
		String userAgent = BrowserConstants.USER_AGENT_DEFAULT;
		if (!NetworkUtils.isInUrlList(getContext(), url)) {
			userAgent = DownloadController.getInstance().getPreferences()
					.getString("BrowserUserAgent", BrowserConstants.USER_AGENT_DEFAULT);
		}
		// An empty saved agent becomes null, which WebView treats as its built-in default.
		getSettings().setUserAgentString(userAgent.length() == 0 ? null : userAgent);
	}

	public void onShow() {
		onResume();
	}

	public void onHide() {
		onPause();
	}

	public boolean isLoading() {
		return loading;
	}

	void setLoading(boolean loading) {
		this.loading = loading;
	}

	void setPageUrl(String url) {
		pageUrl = url;
	}

	/**
	 * Whether the ad-block list refuses this request of the page: never when ad blocking is off
	 * or the page's site is in the whitelist.
	 */
	boolean isBlocked(String url) {
		SharedPreferences prefs = DownloadController.getInstance().getPreferences();
		// pageUrl is read once, so the null check and the whitelist loop see the same page even if
		// a new one starts meanwhile.
		String page = pageUrl;
		if (!prefs.getBoolean("AdBlockerEnable", true) || page == null) {
			return false;
		}
		Iterator iterator = DownloadController.getInstance().getWhiteListUrls(getContext()).iterator();
		while (iterator.hasNext()) {
			// This is a substring match on the whole page URL, so an entry matches wherever it
			// appears, not only in the host.
			if (page.contains((String) iterator.next())) {
				return false;
			}
		}
		return FilterManager.getInstance().shouldBlock(url, UrlUtils.contentTypeOf(url), UrlUtils.extractDomain(page));
	}

	public void onStopLoading() {
		// This only clears the flag. It does not stop the WebView.
		loading = false;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	@Override
	public int getProgress() {
		return progress;
	}

	/** Forgets this tab's cache, form data and history. */
	public void clearData() {
		clearCache(true);
		clearFormData();
		clearHistory();
	}
}
