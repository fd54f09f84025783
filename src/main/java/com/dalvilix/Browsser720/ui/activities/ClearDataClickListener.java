/*
 * Click handler that clears the current web view's data, shows the bottom bar again and closes any
 * open menus.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;

class ClearDataClickListener implements View.OnClickListener {
   final MainActivity activity;

   ClearDataClickListener(final MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      this.activity.currentWebView.clearData();
      MainActivity.setBottomBarVisible(this.activity, true);
      this.activity.hideMenus();
   }
}
