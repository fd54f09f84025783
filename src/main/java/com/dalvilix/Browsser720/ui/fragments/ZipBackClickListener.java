/*
 * Closes the archive screen when the back control is clicked by calling the host's
 * closeWithAnimation, whatever view was clicked.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.view.View;

class ZipBackClickListener implements View.OnClickListener {
    final ZipFragmentActivity activity;

    ZipBackClickListener(ZipFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeWithAnimation();
    }
}
