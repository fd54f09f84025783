/*
 * Click handler that sends the browser to its home page through the activity's goHome.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;

class HomeButtonClickListener implements View.OnClickListener {
   final MainActivity activity;

   HomeButtonClickListener(final MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      this.activity.goHome();
   }
}
