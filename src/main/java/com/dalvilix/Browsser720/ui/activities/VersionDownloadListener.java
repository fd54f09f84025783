/*
 * Download listener set during a version check. Any download the server page starts is begun with
 * the true flag, after which the browser goes home and refreshes.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.webkit.DownloadListener;

class VersionDownloadListener implements DownloadListener {
      final CheckVersionListener outer;
      
      VersionDownloadListener(final CheckVersionListener outer) {
         this.outer = outer;
      }
      
      @Override
      public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
         MainActivity.startDownload(this.outer.activity, url, true);
         this.outer.activity.goHome();
         this.outer.activity.refreshAfterDownload();
      }
   }
