/*
 * Handler bound to MainActivity that compares the version codes kept in Global when message 1
 * arrives.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.os.Handler;
import android.os.Message;

import com.dalvilix.Browsser720.utils.Global;

/**
 * Message 1 comes when the server's version is known: a newer one than the app's is offered.
 */
class VersionUpdateHandler extends Handler {
    final MainActivity activity;

    VersionUpdateHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only a strictly higher server code shows the dialog: 12 against 11 does, 11 against 11
        // does not; other messages are dropped.
        if (msg.what == 1 && Global.serverVersionCode > Global.versionCode) {
            activity.showUpdateDialog();
        }
    }
}
