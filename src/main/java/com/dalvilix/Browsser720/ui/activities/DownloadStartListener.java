/*
 * WebView download listener that forwards every download a page starts, with its user agent,
 * content disposition, MIME type and length, to MainActivity.startDownload for this activity.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.webkit.DownloadListener;

class DownloadStartListener implements DownloadListener {
   final MainActivity activity;
   
   DownloadStartListener(final MainActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
      MainActivity.startDownload(this.activity, url, userAgent, contentDisposition, mimetype, contentLength);
   }
}
