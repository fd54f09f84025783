/*
 * Back button handler for DocumentFragmentActivity. How the screen closes and animates is left
 * entirely to finishWithAnimation.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.view.View;

/**
 * Any click closes the document screen through finishWithAnimation.
 */
class DocumentBackClickListener implements View.OnClickListener {
    final DocumentFragmentActivity activity;

    DocumentBackClickListener(DocumentFragmentActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
