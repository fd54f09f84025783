/*
 * Listener for the first run of the menu bar animation. At the end it applies the top bar layout,
 * hides the menu bar, rebuilds the toolbar, and then moves the animation over to
 * MenuBarAnimationEndListener.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.dalvilix.Browsser720.utils.AnimationManager;

class MenuBarAnimationListener implements AnimationListener {
   final MainActivity activity;
   
   MenuBarAnimationListener(final MainActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onAnimationEnd(final Animation animation) {
      final LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 100);
      params.setMargins(0, -50, -12, -11);
      this.activity.getTopBar().setLayoutParams(params);
      this.activity.menuBar.setVisibility(View.GONE);
      // The toolbar is removed before rebuildToolbar and added back afterwards, which leaves it as
      // the last child of the root layout.
      this.activity.rootLayout.removeView(this.activity.toolbar);
      this.activity.rebuildToolbar();
      this.activity.rootLayout.addView(this.activity.toolbar);
      // After this swap, ends of AnimationManager's menu bar animation run the lighter listener,
      // so the toolbar rebuild is not repeated.
      AnimationManager.getInstance().getMenuBarAnimation().setAnimationListener(new MenuBarAnimationEndListener(this));
   }
   
   @Override
   public void onAnimationRepeat(final Animation animation) {
   }
   
   @Override
   public void onAnimationStart(final Animation animation) {
   }
}
