/*
 * Cancel listener for the JavaScript prompt dialog, run when the dialog is dismissed without a
 * button, for example with back. Cancelling makes prompt() return null.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptCancelListener implements DialogInterface.OnCancelListener {
   final JsPromptResult      result;
   final MainWebChromeClient chromeClient;
   
   JsPromptCancelListener(final MainWebChromeClient chromeClient, final JsPromptResult result) {
      this.chromeClient = chromeClient;
      this.result = result;
   }
   
   @Override
   public void onCancel(final DialogInterface dialog) {
      this.result.cancel();
   }
}
