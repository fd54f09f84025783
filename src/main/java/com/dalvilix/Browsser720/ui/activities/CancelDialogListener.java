/*
 * View click handler for a cancel button inside a custom dialog. It shows a short "cancel" toast
 * through the application context, then dismisses the dialog it was built with.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class CancelDialogListener implements OnClickListener {
   final MainActivity activity;
   final Dialog       dialog;

   CancelDialogListener(final MainActivity activity, final Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(final View v) {
      Toast.makeText(this.activity.getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
      this.dialog.dismiss();
   }
}
