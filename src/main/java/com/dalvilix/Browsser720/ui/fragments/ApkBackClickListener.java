/*
 * Click listener that closes its ApkFragmentActivity through finishWithAnimation on every tap of
 * the view it is attached to.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.view.View;

class ApkBackClickListener implements View.OnClickListener {
    final ApkFragmentActivity activity;
    ApkBackClickListener(ApkFragmentActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onClick(View view) {
            activity.finishWithAnimation();
        }

}
