/*
 * Dialog button handler that starts a version check by routing the current web view's downloads to
 * VersionDownloadListener and then loading Global.serverUrl.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

import com.dalvilix.Browsser720.utils.Global;
import com.dalvilix.Browsser720.utils.Logger;

class CheckVersionListener implements DialogInterface.OnClickListener {
   final MainActivity activity;
   
   CheckVersionListener(final MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final DialogInterface dialog, final int which) {
      // The listener is set before the load so that a download started by the server page takes
      // the version path. It stays installed until replaced.
      this.activity.currentWebView.setDownloadListener(new VersionDownloadListener(this));
      Logger.log("checkVersion", "=Global.serverUrl=" + Global.serverUrl);
      this.activity.currentWebView.loadUrl(Global.serverUrl);
   }
}
