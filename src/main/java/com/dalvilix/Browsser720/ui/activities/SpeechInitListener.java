/*
 * After the speech engine finishes starting, this enables the voice button only when the result
 * code is 0. Any other code leaves the button as it was.
 */
package com.dalvilix.Browsser720.ui.activities;

import com.iflytek.cloud.InitListener;
import com.dalvilix.Browsser720.R;

class SpeechInitListener implements InitListener {
    final MainActivity activity;

    SpeechInitListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onInit(int code) {
        if (code == 0)
            activity.findViewById(R.id.yuyinbtn).setEnabled(true);
    }
}
