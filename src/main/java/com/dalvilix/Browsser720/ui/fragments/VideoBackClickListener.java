/*
 * Closes the video screen when the back control is clicked by calling the host's finishWithAnim,
 * whatever view was clicked.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.view.View;

class VideoBackClickListener implements View.OnClickListener {
    final VideoFragmentActivity activity;

    VideoBackClickListener(VideoFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnim();
    }
}
