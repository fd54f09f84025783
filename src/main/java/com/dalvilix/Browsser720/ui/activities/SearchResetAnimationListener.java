/*
 * Animation listener that, around the search box's animation, hides the top bar and shows the
 * search layout at the start, then clears the URL input at the end, reaching both through the
 * outer listener's activity.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;
import android.view.animation.Animation;

/**
 * The search box's animation after its first run: the box shows over the top bar and starts
 * empty, and the listener stays as it is.
 */
class SearchResetAnimationListener implements Animation.AnimationListener {
    final SearchAnimationListener outer;

    SearchResetAnimationListener(SearchAnimationListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        outer.activity.urlInput.setText("");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Shown on the first frame so the box is visible while it animates; the top bar is set
        // GONE, so it leaves the layout rather than just turning invisible.
        outer.activity.searchLayout.setVisibility(View.VISIBLE);
        outer.activity.getTopBar().setVisibility(View.GONE);
    }
}
