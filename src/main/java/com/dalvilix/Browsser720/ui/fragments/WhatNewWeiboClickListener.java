/*
 * Forwards a tap on the intro page's weibo image to the fragment's whatNewCallback, read at click
 * time.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.view.View;

class WhatNewWeiboClickListener implements View.OnClickListener {
    final WhatNewFragment fragment;

    WhatNewWeiboClickListener(WhatNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.whatNewCallback.onWeiboClicked();

    }

}
