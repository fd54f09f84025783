/*
 * Drives the switch to the search layout. When the animation starts, the search layout appears and
 * the top bar is removed. When it ends, the input is emptied and a new listener is set on the
 * shared search animation.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;
import android.view.animation.Animation;

import com.dalvilix.Browsser720.utils.AnimationManager;

class SearchAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;

    SearchAnimationListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.urlInput.setText("");
        // Sets a SearchResetAnimationListener built around this object on the shared search
        // animation, replacing the listener it had.
        AnimationManager.getInstance().getSearchAnimation().setAnimationListener(new SearchResetAnimationListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.searchLayout.setVisibility(View.VISIBLE);
        activity.getTopBar().setVisibility(View.GONE);
    }
}
