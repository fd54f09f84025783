/*
 * Dialog button handler with an empty body, for buttons whose click needs no action beyond what
 * the dialog itself does.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
   final MainActivity activity;
   
   NoOpDialogListener(final MainActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onClick(final DialogInterface dialog, final int which) {
   }
   
}
