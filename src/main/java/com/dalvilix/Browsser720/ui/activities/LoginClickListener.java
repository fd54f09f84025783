/*
 * Login button handler for a username dialog. It closes the dialog and rejects an empty trimmed
 * name with a toast. Otherwise it sends a signed GET login request through the activity's Volley
 * queue, with replies going to the activity's response and error listeners.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.android.volley.toolbox.Volley;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.utils.NetworkUtils;
import com.dalvilix.Browsser720.volley.ParamRequest;

class LoginClickListener implements OnClickListener {
      final MainActivity activity;

      final Dialog       dialog;
      final EditText     usernameInput;

      LoginClickListener(final MainActivity activity, final Dialog dialog, final EditText usernameInput) {
         this.activity = activity;
         this.dialog = dialog;
         this.usernameInput = usernameInput;
      }

      @Override
      public void onClick(final View v) {
         this.dialog.dismiss();
         // Because of the trim, input made only of spaces counts as empty.
         final String username = this.usernameInput.getText().toString().trim();
         System.out.println("username:" + username);
         final String mac = NetworkUtils.getMacAddress();
         if (username.equals("")) {
            this.activity.showToast("用户名不能为空!");
         }
         else {
            // The signature covers the raw username, while the query carries it URL-encoded. For
            // "a b", the signed text is username=a b&mac=M but the URL holds username=a%20b. The
            // MAC is sent unencoded in both.
            final StringBuilder signed = new StringBuilder();
            signed.append("username=" + username + "&");
            signed.append("mac=" + mac);
            final String verify = NetworkUtils.signRequest(signed.toString());
            final StringBuilder query = new StringBuilder();
            query.append("username=" + Uri.encode(username) + "&");
            query.append("mac=" + mac);
            query.append("&verify=" + verify);
            final String url = "http://webgame.browser.example/face/jsp/browser/android_login_share.jsp?" + query.toString();
            final ParamRequest request = new ParamRequest(com.android.volley.Request.Method.GET, url, this.activity.responseListener, this.activity.errorListener);
            // The queue is created on the first login and kept on the activity for later requests.
            if (this.activity.requestQueue == null) this.activity.requestQueue = Volley.newRequestQueue(this.activity);
            this.activity.requestQueue.add(request);
            // The loading dialog opens after the request is queued and is given that request
            // object.
            this.activity.showRequestDialog(this.activity.getString(R.string.loading), request);
         }
      }
   }
