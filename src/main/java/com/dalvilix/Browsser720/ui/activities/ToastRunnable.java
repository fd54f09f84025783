/*
 * Shows a short toast with the stored message when run. This lets a message be handed to whatever
 * thread runs the task later.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final MainActivity activity;
    private final String message;

    ToastRunnable(MainActivity mainActivity, String text) {
        activity = mainActivity;
        message = text;
    }

    @Override
    public void run() {
        Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
    }
}
