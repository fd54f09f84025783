/*
 * Message handler that calls the file activity's updateCounts when a message with what code 666
 * arrives, and ignores every other message.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.os.Handler;
import android.os.Message;

class FileHandler extends Handler {
    final FileFragmentActivity activity;

    FileHandler(FileFragmentActivity context) {
        activity = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 666) {
            activity.updateCounts();
        }
    }
}
