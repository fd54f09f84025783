/*
 * Attached by showProgress to the progress dialog. Cancelling the dialog cancels its login request
 * in the owner's queue, so that request's response callbacks are not delivered afterwards.
 */
package com.dalvilix.Browsser720.share;

import android.content.DialogInterface;

import com.dalvilix.Browsser720.volley.ParamRequest;

class RequestCancelListener implements DialogInterface.OnCancelListener {

    ShareHelper owner;
    ParamRequest request;

    RequestCancelListener(ShareHelper owner,ParamRequest request){
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        // A null request leaves the queue untouched.
        if(request!=null){

            owner.requestQueue.cancelAll(request);
        }


    }
}
