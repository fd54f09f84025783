/*
 * Volley failure callback for the login request. It shows a network-failure message and closes
 * ShareHelper's progress dialog.
 */
package com.dalvilix.Browsser720.share;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorResponseListener implements Response.ErrorListener {

    ShareHelper owner;

    ErrorResponseListener(ShareHelper owner){this.owner = owner;}

    @Override
    public void onErrorResponse(VolleyError error){

        owner.showMessage("网络连接失败");
        owner.dismissDialog();
    }
}
