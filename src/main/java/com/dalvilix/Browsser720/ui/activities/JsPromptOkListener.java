/*
 * Ok handler for the JavaScript prompt dialog. It reads the prompt's input field and returns that
 * text to the page as prompt()'s result.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.dalvilix.Browsser720.R;

class JsPromptOkListener implements DialogInterface.OnClickListener {
   final JsPromptResult      result;
   final View                dialogView;
   final MainWebChromeClient chromeClient;
   
   JsPromptOkListener(final MainWebChromeClient chromeClient, final View dialogView, final JsPromptResult result) {
      this.chromeClient = chromeClient;
      this.dialogView = dialogView;
      this.result = result;
   }
   
   @Override
   public void onClick(final DialogInterface dialog, final int which) {
      // The field is read at click time, so an untouched field returns the preloaded default and
      // an emptied field returns "" rather than null.
      final String value = ((EditText) this.dialogView.findViewById(R.id.JavaScriptPromptInput)).getText().toString();
      this.result.confirm(value);
   }
}
