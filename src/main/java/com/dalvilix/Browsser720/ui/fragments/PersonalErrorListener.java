package com.dalvilix.Browsser720.ui.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalvilix.Browsser720.utils.StorageUtils;

class PersonalErrorListener implements Response.ErrorListener {
    final PersonalFragment fragment;

    PersonalErrorListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every Volley error gets the same handling: toast, QQ logout, then the progress dialog is dismissed.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.showToast("世界上最遥远的距离就是没网");
        fragment.logoutQq();
        StorageUtils.dismissProgress();
    }
}
