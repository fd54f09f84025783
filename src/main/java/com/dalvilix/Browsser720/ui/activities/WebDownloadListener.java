/*
 * When the web view starts a download, this hands the URL to MainActivity.startDownload with the
 * flag true. It then returns the activity to its home page and refreshes it. The other download
 * details are ignored.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.webkit.DownloadListener;

class WebDownloadListener implements DownloadListener {
    final UpdateDownloadClickListener parent;

    WebDownloadListener(UpdateDownloadClickListener updateDownloadClickListener) {
        parent = updateDownloadClickListener;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        MainActivity.startDownload(parent.activity, url, true);
        parent.activity.goHome();
        parent.activity.refreshAfterDownload();
    }
}
