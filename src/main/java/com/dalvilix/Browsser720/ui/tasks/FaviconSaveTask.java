/*
 * Writes one favicon to the bookmark store off the UI thread. Only the activity's ContentResolver
 * is kept, not the activity. run() updates the rows for the page URL and again for originalUrl
 * when it differs.
 */
package com.dalvilix.Browsser720.ui.tasks;

import android.content.ContentResolver;
import android.graphics.Bitmap;

import com.dalvilix.Browsser720.providers.BookmarkProvider;
import com.dalvilix.Browsser720.ui.activities.MainActivity;

/**
 * Stores a page's favicon on its bookmark and history rows, under both the page's URL and the
 * URL first asked for when the two differ. Run on a background thread.
 */
public class FaviconSaveTask implements Runnable {

	private final ContentResolver contentResolver;
	private final String url;
	private final String originalUrl;
	private final Bitmap favicon;

	public FaviconSaveTask(MainActivity activity, String url, String originalUrl, Bitmap favicon) {
		this.contentResolver = activity.getContentResolver();
		this.url = url;
		this.originalUrl = originalUrl;
		this.favicon = favicon;
	}

	@Override
	public void run() {
		BookmarkProvider.updateFavicon(contentResolver, url, favicon);
		// A null or identical originalUrl is skipped, so the same rows are not updated twice.
		if (originalUrl != null && !originalUrl.equals(url)) {
			BookmarkProvider.updateFavicon(contentResolver, originalUrl, favicon);
		}
	}
}
