/*
 * Click listener that calls exitActivity on the ImgFragmentActivity it was built with, on every
 * tap of its view.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.view.View;

class ImgBackClickListener implements View.OnClickListener {
    final ImgFragmentActivity activity;
    ImgBackClickListener(ImgFragmentActivity imgFragmentActivity) {
        activity = imgFragmentActivity;
    }

        @Override
        public void onClick(View v) {
            activity.exitActivity();
        }
    }
