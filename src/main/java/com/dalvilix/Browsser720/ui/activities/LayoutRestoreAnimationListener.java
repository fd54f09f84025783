/*
 * When the animation ends, this listener gives the top bar full width, a fixed height and negative
 * margins, then hides the menu bar. Animation start and repeat do nothing.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class LayoutRestoreAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;

    LayoutRestoreAnimationListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The height and margins are raw pixel values, not scaled for screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100);
        layoutParams.setMargins(0, -50, -12, -11);
        activity.getTopBar().setLayoutParams(layoutParams);
        activity.menuBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
