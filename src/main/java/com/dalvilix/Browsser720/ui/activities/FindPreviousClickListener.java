/*
 * Click handler that moves the current web view's find-in-page match backward, then has the
 * activity refresh the find buttons for the new position.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;

class FindPreviousClickListener implements View.OnClickListener {
   final MainActivity activity;

   FindPreviousClickListener(final MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      this.activity.currentWebView.findNext(false);
      this.activity.refreshFindButtons();
   }
}
