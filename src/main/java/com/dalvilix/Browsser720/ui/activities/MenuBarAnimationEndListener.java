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
   public void onAnimationEnd(final Animation arg0) {
      final LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 100);
      params.setMargins(0, -50, -12, -11);
      this.outer.activity.getToolbarContainer().setLayoutParams(params);
      this.outer.activity.menuBar.setVisibility(View.GONE);
   }
   
   @Override
   public void onAnimationRepeat(final Animation arg0) {
   }
   
   @Override
   public void onAnimationStart(final Animation arg0) {
   }
}
