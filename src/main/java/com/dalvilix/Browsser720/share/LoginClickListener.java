/*
 * Login-button handler. It closes the dialog and reads the trimmed username. An empty name only
 * produces a message. Otherwise it sends a signed GET carrying the name and the device MAC through
 * ShareHelper's queue. ShareHelper's listeners handle the reply while a cancellable progress
 * dialog is shown.
 */
package com.dalvilix.Browsser720.share;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.utils.NetworkUtils;
import com.dalvilix.Browsser720.volley.ParamRequest;

class LoginClickListener implements View.OnClickListener{

    ShareHelper owner;
    Dialog dialog;
    EditText usernameInput;

    LoginClickListener(ShareHelper owner,Dialog dialog,EditText usernameInput){
        this.owner = owner;
        this.dialog = dialog;
        this.usernameInput = usernameInput;
    }
    @Override
    public void onClick(View v) {
        // The dialog is dismissed before validation, so an empty name leaves only the toast and
        // the user has to reopen the dialog.
        dialog.dismiss();

        String username =usernameInput.getText().toString().trim();
        System.out.println("username:"+username);
        String mac=  NetworkUtils.getMacAddress();
        if(username.equals("")){
            owner.showMessage("用户名不能为空!");
        }else{
            StringBuilder sb = new StringBuilder();
            sb.append("username=" + username + "&");
            sb.append("mac=" + mac);

            // 签名基于追加verify参数之前的内容 (the name as typed); the URL carries the name encoded.
            String params = "username=" + Uri.encode(username) + "&mac=" + mac + "&verify=" + NetworkUtils.signRequest(sb.toString());



            ParamRequest request = new ParamRequest(Request.Method.GET,"http://login.example/face/jsp/browser/android_login_share.jsp?" + params,
                    owner.volleyListener, owner.errorListener);


            // Creates a queue if the owner has none, so add is never called on null.
            if (owner.requestQueue == null) owner.requestQueue = Volley.newRequestQueue(owner.context);
            owner.requestQueue.add(request);

            // The request is passed in so that cancelling the progress dialog cancels this request
            // in the queue.
            owner.showProgress(owner.context.getString(R.string.loading),request);
        }
    }
}
