/*
 * Click handler that reloads the page through the activity, then closes any open menus.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
   final MainActivity activity;

   ReloadClickListener(final MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View v) {
      this.activity.reload();
      this.activity.hideMenus();
   }
}
