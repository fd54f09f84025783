/*
 * Ok handler for the JavaScript confirm dialog. Confirming the JsResult makes the page's confirm()
 * call return true and lets the script continue.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmOkListener implements DialogInterface.OnClickListener {
   final JsResult            result;
   
   final MainWebChromeClient chromeClient;
   
   JsConfirmOkListener(final MainWebChromeClient chromeClient, final JsResult result) {
      this.chromeClient = chromeClient;
      this.result = result;
   }
   
   @Override
   public void onClick(final DialogInterface dialog, final int which) {
      this.result.confirm();
   }
}
