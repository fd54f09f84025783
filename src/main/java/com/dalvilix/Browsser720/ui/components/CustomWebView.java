package com.dalvilix.Browsser720.ui.components;

import android.content.Context;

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

	public void onStopLoading() {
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
