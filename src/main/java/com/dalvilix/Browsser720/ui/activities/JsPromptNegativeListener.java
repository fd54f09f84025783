/*
 * Cancel-button handler for the JavaScript prompt dialog. Cancelling the JsPromptResult makes the
 * page's prompt() return null instead of any typed text.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptNegativeListener implements DialogInterface.OnClickListener {
   final JsPromptResult      result;
   final MainWebChromeClient chromeClient;
   
   JsPromptNegativeListener(final MainWebChromeClient chromeClient, final JsPromptResult result) {
      this.chromeClient = chromeClient;
      this.result = result;
   }
   
   @Override
   public void onClick(final DialogInterface dialog, final int which) {
      this.result.cancel();
   }
}
