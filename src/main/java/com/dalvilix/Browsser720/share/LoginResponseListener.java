/*
 * Volley success callback. It casts the body to String, hands it to ShareHelper.handleLoginResult,
 * and closes the progress dialog.
 */
package com.dalvilix.Browsser720.share;

import com.android.volley.Response;

class LoginResponseListener implements Response.Listener {

    ShareHelper owner;

    LoginResponseListener(ShareHelper shareHelper){owner = shareHelper;}

    @Override
    public void onResponse(Object result){

        // A body that is not a String throws ClassCastException here.
        handleResponse((String) result);
    }
    public void handleResponse(String result) {
        owner.handleLoginResult(result);
        owner.dismissDialog();
        System.out.println("result:"+result);
    }



}
