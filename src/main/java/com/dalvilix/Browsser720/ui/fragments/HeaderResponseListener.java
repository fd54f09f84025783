/*
 * Volley success callback for PersonalFragment's avatar request. Volley delivers it on the main
 * thread by default, which the ImageView update needs.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.graphics.Bitmap;

import com.android.volley.Response;

/**
 * Keeps the fetched avatar in headerBitmap and shows it.
 */
class HeaderResponseListener implements Response.Listener<Bitmap> {
    final PersonalFragment fragment;

    HeaderResponseListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        fragment.headerBitmap = bitmap;
        fragment.headerImage.setImageBitmap(bitmap);
    }
}
