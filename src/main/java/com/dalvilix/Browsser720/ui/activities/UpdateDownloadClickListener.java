package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    UpdateDownloadClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.currentWebView.setDownloadListener(new com.dalvilix.Browsser720.ui.activities.WebDownloadListener(this));
        activity.currentWebView.loadUrl(com.dalvilix.Browsser720.utils.Global.serverUrl);
    }
}
