/*
 * Dialog button handler that loads a fixed address into the activity's current web view, whichever
 * tab is showing at click time.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

class HomepageClickListener implements DialogInterface.OnClickListener {
   final MainActivity activity;
   HomepageClickListener(final MainActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onClick(final DialogInterface dialog, final int which) {
      this.activity.currentWebView.loadUrl("http://www.browser.example");
   }

}
