/*
 * Dialog button handler for the ad-blocker whitelist screen. It only closes the dialog it was
 * attached to and leaves the whitelist unchanged.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

class AdBlockerDismissListener implements DialogInterface.OnClickListener {
   final AdBlockerWhiteListActivity activity;
   
   AdBlockerDismissListener(final AdBlockerWhiteListActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
   }
}
