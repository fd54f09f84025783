/*
 * Cancel handler for a dialog: when the dialog is cancelled, it removes the held request from the
 * activity's request queue.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

import com.dalvilix.Browsser720.volley.ParamRequest;

class CancelRequestListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;
    private final ParamRequest request;

    CancelRequestListener(MainActivity mainActivity, ParamRequest paramRequest) {
        activity = mainActivity;
        request = paramRequest;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // With no request held, cancelling the dialog leaves the queue untouched.
        if (request != null)
            activity.requestQueue.cancelAll(request);
    }
}
