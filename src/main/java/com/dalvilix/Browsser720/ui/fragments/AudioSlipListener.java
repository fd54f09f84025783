/*
 * Receives the start and end of a swipe on audio list rows. Both callbacks are empty, so swiping
 * does no extra work here.
 */
package com.dalvilix.Browsser720.ui.fragments;

import com.dalvilix.Browsser720.model.slip.OnSlipListener;

class AudioSlipListener implements OnSlipListener {
    final AudioFragmentActivity activity;

    AudioSlipListener(AudioFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlipStart(int position) {
    }

    @Override
    public void onSlipEnd(int position) {
    }
}
