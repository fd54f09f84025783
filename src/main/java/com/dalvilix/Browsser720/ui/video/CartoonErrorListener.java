package com.dalvilix.Browsser720.ui.video;

import com.android.volley.ac;
import com.android.volley.w;
import com.dalvilix.Browsser720.utils.Logger;

/**
 * On error only the refresh state ends, and any list already shown stays.
 */
class CartoonErrorListener implements w {
    final CartoonFragment owner;

    CartoonErrorListener(CartoonFragment context) {
        owner = context;
    }

    @Override
    public void a(ac error) {
        Logger.log("getVideos", "拼命为你加载中...");
        owner.listView.onRefreshComplete();
    }
}
