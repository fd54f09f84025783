/*
 * WebChromeClient that routes page events from the browser's web views into MainActivity. It
 * builds the JavaScript alert, confirm and prompt dialogs, attaching the small listener classes
 * that resolve each JsResult. It also opens script-requested windows as new tabs, drives the
 * shared progress bar, saves favicons and history entries, and forwards fullscreen custom views.
 * The video poster and loading view are created once and cached on the activity. Each JavaScript
 * handler returns true, which tells the WebView the app owns the dialog and must later confirm or
 * cancel the result.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.ui.tasks.FaviconSaveTask;
import com.dalvilix.Browsser720.ui.components.CustomWebView;
import com.dalvilix.Browsser720.utils.Logger;

class MainWebChromeClient extends WebChromeClient {
   /**
    * mainActivity holds the shared browser state. hostActivity is used only as the alert dialog's
    * context.
    */
   final MainActivity          mainActivity;
   final Activity              hostActivity;
   
   MainWebChromeClient(final MainActivity mainActivity, final Activity hostActivity) {
      super();
      this.mainActivity = mainActivity;
      this.hostActivity = hostActivity;
   }
   
   @Override
   public Bitmap getDefaultVideoPoster() {
      Logger.log("WebChromeClient", "getDefaultVideoPoster");
      // The poster is decoded on the first request and the same bitmap is returned on every later
      // call.
      if (this.mainActivity.defaultVideoPoster == null) {
         this.mainActivity.defaultVideoPoster = BitmapFactory.decodeResource(this.mainActivity.getResources(),
               R.drawable.default_video_poster);
      }
      return this.mainActivity.defaultVideoPoster;
   }
   
   @Override
   public View getVideoLoadingProgressView() {
      Logger.log("WebChromeClient", "getVideoLoadingProgressView");
      if (this.mainActivity.videoLoadingView == null) {
         final LayoutInflater inflater = LayoutInflater.from(this.mainActivity);
         this.mainActivity.videoLoadingView = inflater.inflate(R.layout.video_loading_progress, null);
      }
      return this.mainActivity.videoLoadingView;
   }
   
   @Override
   public boolean onCreateWindow(final WebView view, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
      Logger.log("WebChromeClient", "onCreateWindow");
      // The new tab's web view goes back to the caller through this transport. addTab(null) must
      // append the tab, because the last element of webViews is taken as the new window.
      final WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
      MainActivity.setBottomBarVisible(this.mainActivity, false);
      this.mainActivity.addTab(null);
      transport.setWebView((WebView) this.mainActivity.webViews.get(this.mainActivity.webViews.size() - 1));
      // Sending the message completes window creation, and returning true reports that a window
      // was made.
      resultMsg.sendToTarget();
      return true;
   }
   
   @Override
   public void onHideCustomView() {
      Logger.log("WebChromeClient", "onHideCustomView");
      this.mainActivity.hideCustomView();
   }
   
   @Override
   public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
      Logger.log("onJsAlert_message:", message);
      // The alert is not cancelable, so Ok is the only way out and the result is always confirmed.
      new AlertDialog.Builder(this.hostActivity).setTitle(R.string.Commons_JavaScriptDialog).setMessage(message)
            .setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result)).setCancelable(false).create()
            .show();
      return true;
   }
   
   @Override
   public boolean onJsConfirm(final WebView view, final String url, final String message, final JsResult result) {
      Logger.log("onJsConfirm_message:", message);
      new AlertDialog.Builder(this.mainActivity).setTitle(R.string.Commons_JavaScriptDialog).setMessage(message)
            .setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result))
            .setNegativeButton(android.R.string.cancel, new JsConfirmCancelListener(this, result)).create().show();
      return true;
   }
   
   @Override
   public boolean onJsPrompt(final WebView view, final String url, final String message, final String defaultValue, final JsPromptResult result) {
      Logger.log("onJsPrompt_message:", message);
      // The default value is preloaded into the input, so pressing Ok without typing returns it.
      final View dialogView = LayoutInflater.from(this.mainActivity).inflate(R.layout.javascript_prompt_dialog, null);
      ((TextView) dialogView.findViewById(R.id.JavaScriptPromptMessage)).setText(message);
      ((EditText) dialogView.findViewById(R.id.JavaScriptPromptInput)).setText(defaultValue);
      new AlertDialog.Builder(this.mainActivity).setTitle(R.string.Commons_JavaScriptDialog).setView(dialogView)
            .setPositiveButton(android.R.string.ok, new JsPromptOkListener(this, dialogView, result))
            .setNegativeButton(android.R.string.cancel, new JsPromptNegativeListener(this, result))
            .setOnCancelListener(new JsPromptCancelListener(this, result)).show();
      return true;
   }
   
   @Override
   public void onProgressChanged(final WebView view, final int newProgress) {
      ((CustomWebView) view).setProgress(newProgress);
      // Progress is stored on the reporting view, but the bar shows the current tab's value. An
      // event from a background tab therefore only re-applies the current tab's progress.
      this.mainActivity.progressBar.setProgress(this.mainActivity.currentWebView.getProgress());
      // The bar hides only at exactly 100 and is shown for any other value.
      if (this.mainActivity.currentWebView.getProgress() == 100) {
         this.mainActivity.progressBar.setVisibility(View.GONE);
      }
      else {
         this.mainActivity.progressBar.setVisibility(View.VISIBLE);
      }
   }
   
   @Override
   public void onReceivedIcon(final WebView view, final Bitmap icon) {
      Logger.log("WebChromeClient", "onReceivedIcon");
      // Save the favicon on a background thread
      new Thread(new FaviconSaveTask(this.mainActivity, view.getUrl(), view.getOriginalUrl(), icon)).start();
      // The icon refresh runs right away and does not wait for the background save to finish.
      this.mainActivity.updateIcon();
      super.onReceivedIcon(view, icon);
   }
   
   @Override
   public void onReceivedTitle(final WebView view, final String title) {
      this.mainActivity.setTitle(String.format(this.mainActivity.getResources().getString(R.string.ApplicationNameUrl), title));
      Logger.log("WebChromeClient", "onReceivedTitle");
      this.mainActivity.updateUrlBar();
      // History is written only while the TracelessSettings preference is false. The entry takes
      // its URLs from the current web view, not from the view that reported the title.
      if (!DownloadController.getInstance().getPreferences().getBoolean("TracelessSettings", false)) {
         MainActivity.saveHistoryEntry(this.mainActivity, title, this.mainActivity.currentWebView.getUrl(), this.mainActivity.currentWebView.getOriginalUrl());
      }
      super.onReceivedTitle(view, title);
   }
   
   @Override
   public void onShowCustomView(final View view, final WebChromeClient.CustomViewCallback callback) {
      Logger.log("WebChromeClient", "onShowCustomView");
      MainActivity.showCustomView(this.mainActivity, view, callback);
   }
}
