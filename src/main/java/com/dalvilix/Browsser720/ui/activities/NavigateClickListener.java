/*
 * Click handler that triggers the activity's navigate() without passing anything of its own.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {
   final MainActivity activity;

   NavigateClickListener(final MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      this.activity.navigate();
   }
}
