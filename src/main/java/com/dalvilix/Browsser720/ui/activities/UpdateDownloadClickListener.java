/*
 * Dialog button that starts an update download. It first installs a download listener on the
 * current web view, then loads Global.serverUrl, so the download the page starts goes through that
 * listener.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

import com.dalvilix.Browsser720.utils.Global;

class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    UpdateDownloadClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.currentWebView.setDownloadListener(new WebDownloadListener(this));
        activity.currentWebView.loadUrl(Global.serverUrl);
    }
}
