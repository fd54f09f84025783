/*
 * Touch handler for the toolbar. A press hides the menus and the toolbar, and a release expands
 * the toolbar again.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.MotionEvent;
import android.view.View;

class ToolbarTouchListener implements View.OnTouchListener {
   final MainActivity activity;
   
   ToolbarTouchListener(final MainActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public boolean onTouch(final View v, final MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         this.activity.hideMenus();
         this.activity.setToolbarVisible(false);
      }
      else if (event.getAction() == MotionEvent.ACTION_UP) {
         MainActivity.setToolbarExpanded(this.activity, true);
      }
      
      // Returning true consumes every event, so the view gets no click handling. Moves and cancels
      // change nothing.
      return true;
   }
   
}
