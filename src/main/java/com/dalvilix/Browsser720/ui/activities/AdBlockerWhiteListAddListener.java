/*
 * Positive-button handler for the whitelist entry dialog. It closes the dialog, then passes the
 * EditText's current text to the activity's addToWhiteList.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;
import android.widget.EditText;

class AdBlockerWhiteListAddListener implements DialogInterface.OnClickListener {
   final AdBlockerWhiteListActivity activity;
   final EditText                   input;
   
   AdBlockerWhiteListAddListener(final AdBlockerWhiteListActivity activity, final EditText input) {
      this.activity = activity;
      this.input = input;
   }
   
   @Override
   public void onClick(final DialogInterface dialog, final int which) {
      // The text is passed exactly as typed, so empty or padded input reaches addToWhiteList
      // unchanged.
      dialog.dismiss();
      this.activity.addToWhiteList(this.input.getText().toString());
   }
}
