/*
 * Back button handler for BookmarkHistoryFragmentActivity. It finishes the activity and swaps the
 * default exit animation for the zoom pair: zoomin for the screen being shown and zoomout for the
 * one leaving.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.view.View;

import com.dalvilix.Browsser720.R;

/**
 * Any click closes the activity with the zoom transition.
 */
class BookmarkHistoryBackClickListener implements View.OnClickListener {
    final BookmarkHistoryFragmentActivity activity;

    BookmarkHistoryBackClickListener(BookmarkHistoryFragmentActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // This has to run right after finish() for the custom animation to replace the default
        // one.
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
}
