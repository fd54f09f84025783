/*
 * Closes the audio screen when the back control is clicked by calling the host's
 * finishWithAnimation, whatever view was clicked.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.view.View;

class AudioBackClickListener implements View.OnClickListener {
    final AudioFragmentActivity activity;

    AudioBackClickListener(AudioFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
