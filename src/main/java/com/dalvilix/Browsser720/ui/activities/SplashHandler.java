/*
 * Routes splash-screen messages by their code. Code 1000 opens the main screen and 1001 opens the
 * guide. Every message, including unknown codes, then goes to the default handling.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                activity.goToMain();
                break;
            case 1001:
                activity.goToGuide();
                break;
        }
        super.handleMessage(msg);
    }
}
