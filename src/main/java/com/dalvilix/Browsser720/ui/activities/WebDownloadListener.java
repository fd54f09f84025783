package com.dalvilix.Browsser720.ui.activities;

import android.webkit.DownloadListener;

class WebDownloadListener implements DownloadListener {
    final com.dalvilix.Browsser720.ui.activities.UpdateDownloadClickListener parent;

    WebDownloadListener(com.dalvilix.Browsser720.ui.activities.UpdateDownloadClickListener updateDownloadClickListener) {
        parent = updateDownloadClickListener;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        parent.activity.downloadUpdate(url, true);
        parent.activity.closeMenu();
        parent.activity.afterDownloadStarted();
    }
}
