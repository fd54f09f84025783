/*
 * Receives the start and end of a swipe on video list rows. Both callbacks are empty, so swiping
 * does no extra work here.
 */
package com.dalvilix.Browsser720.ui.fragments;

import com.dalvilix.Browsser720.model.slip.OnSlipListener;

class VideoSlipListener implements OnSlipListener {
    final VideoFragmentActivity activity;

    VideoSlipListener(VideoFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlipStart(int position) {
    }

    @Override
    public void onSlipEnd(int position) {
    }
}
