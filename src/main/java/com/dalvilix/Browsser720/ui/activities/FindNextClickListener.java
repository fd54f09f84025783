/*
 * Click handler that moves the current web view's find-in-page match forward, then has the
 * activity refresh the find buttons for the new position.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;

class FindNextClickListener implements View.OnClickListener {
   final MainActivity activity;

   FindNextClickListener(final MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      this.activity.currentWebView.findNext(true);
      this.activity.refreshFindButtons();
   }
}
