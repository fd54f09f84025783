/*
 * Listener that MenuBarAnimationListener installs for later runs of the menu bar animation. When
 * the animation ends, it resets the top bar to a full-width, 100-pixel-high layout with fixed
 * negative margins and hides the menu bar. Unlike the first-run listener, it does not rebuild the
 * toolbar.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

class MenuBarAnimationEndListener implements AnimationListener {
   final MenuBarAnimationListener outer;
   
   MenuBarAnimationEndListener(final MenuBarAnimationListener outer) {
      this.outer = outer;
   }
   
   @Override
   public void onAnimationEnd(final Animation animation) {
      final LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 100);
      params.setMargins(0, -50, -12, -11);
      this.outer.activity.getTopBar().setLayoutParams(params);
      this.outer.activity.menuBar.setVisibility(View.GONE);
   }
   
   @Override
   public void onAnimationRepeat(final Animation animation) {
   }
   
   @Override
   public void onAnimationStart(final Animation animation) {
   }
}
