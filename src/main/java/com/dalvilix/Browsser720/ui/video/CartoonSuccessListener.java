/*
 * Volley success callback for the cartoon list: it logs the raw response, has the fragment parse
 * and show it, and then ends the pull-to-refresh indicator. The response must be a String, since
 * it is cast before use.
 */
package com.dalvilix.Browsser720.ui.video;

import com.android.volley.Response;
import com.dalvilix.Browsser720.utils.Logger;

class CartoonSuccessListener implements Response.Listener {
    final CartoonFragment owner;

    CartoonSuccessListener(CartoonFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onResponse(Object response) {
        onCartoonsLoaded((String) response);
    }

    public void onCartoonsLoaded(String response) {
        Logger.log("getVideos", "Cartoon " + response);
        owner.parseCartoons(response);
        owner.listView.onRefreshComplete();
    }
}
