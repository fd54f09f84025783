/*
 * Holds the preference values for search engine, user agent and screen orientation, along with a
 * static slot for a WeChat authorisation code and a test for blank addresses.
 */
package com.dalvilix.Browsser720.utils;

/**
 * Values the browser stores in its preferences and shares between screens.
 */
public class BrowserConstants {
	/** Search URL formats for "GeneralSearchUrl": the query fills the %s. */
	public static final String SEARCH_URL_DEFAULT = "http://www.baidu.com/s?wd=%s";
	public static final String SEARCH_URL_ALTERNATE = "http://www.bing.com/search?q=%s";
	/**
	 * An alias of SEARCH_URL_DEFAULT, so changing the default format changes both.
	 */
	public static final String defaultSearchUrl = SEARCH_URL_DEFAULT;

	/** "BrowserUserAgent": empty keeps the WebView's own (mobile) agent; the alternate is a desktop one. */
	public static final String USER_AGENT_DEFAULT = "";
	public static final String USER_AGENT_ALTERNATE = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.153 Safari/537.36";

	/** "ScreenOrientation": the rows of the orientation dialog are auto, portrait and landscape. */
	public static final String SCREEN_ORIENTATION_AUTO = "auto";
	public static final String SCREEN_ORIENTATION_PORTRAIT = "portrait";
	public static final String SCREEN_ORIENTATION_LANDSCAPE = "landscape";

	/** The code of the last WeChat authorisation, handed from the WeChat callback to the personal centre. */
	public static String wxAuthCode = "";

	/** True for no URL at all and for the browser's blank pages. */
	public static Boolean isBlank(String url) {
		// The matching is exact: null, "", "about:blank" and "about:start" give TRUE, while
		// "about:blank#top" gives FALSE. The result is boxed by Boolean.valueOf.
		return Boolean.valueOf(url == null || url.length() == 0 || url.equals("about:blank")
				|| url.equals("about:start"));
	}
}
