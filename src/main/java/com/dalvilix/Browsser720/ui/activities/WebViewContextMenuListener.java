/*
 * Builds a web view's long-press context menu from its hit test. Links get open, new tab, copy,
 * download and share items; images get view, copy, download and share items; email addresses get
 * send, copy and share items. Most items carry an Intent whose EXTRA_ID_URL extra holds the
 * target, and the menu header shows that target.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;

import com.dalvilix.Browsser720.R;

class WebViewContextMenuListener implements View.OnCreateContextMenuListener {
   final MainActivity activity;
   
   WebViewContextMenuListener(final MainActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenuInfo menuinfo) {
      Intent intent;
      final HitTestResult result = ((WebView) v).getHitTestResult();
      final int resultType = result.getType();
      // Other hit types, such as phone or unknown, add no items, so an empty menu results.
      if ((resultType == HitTestResult.ANCHOR_TYPE)
            || (resultType == HitTestResult.IMAGE_ANCHOR_TYPE)
            || (resultType == HitTestResult.SRC_ANCHOR_TYPE)
            || (resultType == HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
         String extra = result.getExtra();
         if (extra.startsWith("hasnamecnm:")) {
            extra = extra.replace("hasnamecnm:", "");
            extra = extra.substring(extra.indexOf(" ") + 1);
         }
         intent = new Intent();
         intent.putExtra("EXTRA_ID_URL", extra);
         // Item ids pair with the same action across branches (11 open or view, 13 download, 14
         // copy, 16 share), so a selection can be handled from the id and the extra alone.
         menu.add(0, 11, 0, R.string.Main_MenuOpen).setIntent(intent);
         menu.add(0, 12, 0, R.string.Main_MenuOpenNewTab).setIntent(intent);
         menu.add(0, 14, 0, R.string.Main_MenuCopyLinkUrl).setIntent(intent);
         menu.add(0, 13, 0, R.string.Main_MenuDownload).setIntent(intent);
         menu.add(0, 16, 0, R.string.Main_MenuShareLinkUrl).setIntent(intent);
         menu.setHeaderTitle(extra);
      }
      else if (resultType == HitTestResult.IMAGE_TYPE) {
         intent = new Intent();
         intent.putExtra("EXTRA_ID_URL", result.getExtra());
         menu.add(0, 11, 0, R.string.Main_MenuViewImage).setIntent(intent);
         menu.add(0, 14, 0, R.string.Main_MenuCopyImageUrl).setIntent(intent);
         menu.add(0, 13, 0, R.string.Main_MenuDownloadImage).setIntent(intent);
         menu.add(0, 16, 0, R.string.Main_MenuShareImageUrl).setIntent(intent);
         menu.setHeaderTitle(result.getExtra());
      }
      else if (resultType == HitTestResult.EMAIL_TYPE) {
         // Send email uses a ready mailto: view intent, while copy and share get a fresh intent
         // that carries the address as the extra.
         intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + result.getExtra()));
         menu.add(0, 15, 0, R.string.Main_MenuSendEmail).setIntent(intent);
         intent = new Intent();
         intent.putExtra("EXTRA_ID_URL", result.getExtra());
         menu.add(0, 14, 0, R.string.Main_MenuCopyEmailUrl).setIntent(intent);
         menu.add(0, 16, 0, R.string.Main_MenuShareEmailUrl).setIntent(intent);
         menu.setHeaderTitle(result.getExtra());
      }
   }
}
