/*
 * Dialog button handler whose only effect is to dismiss the dialog it was clicked in, with no
 * change to browser state.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

class DismissDialogButtonListener implements DialogInterface.OnClickListener {
   final MainActivity activity;
   
   DismissDialogButtonListener(final MainActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
   }

}
