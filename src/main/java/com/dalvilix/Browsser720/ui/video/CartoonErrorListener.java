/*
 * Volley error callback for the cartoon list: it logs a loading message and ends the
 * pull-to-refresh indicator, leaving any cartoons already loaded on screen.
 */
package com.dalvilix.Browsser720.ui.video;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.dalvilix.Browsser720.utils.Logger;

class CartoonErrorListener implements Response.ErrorListener {
    final CartoonFragment owner;

    CartoonErrorListener(CartoonFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.log("getVideos", "拼命为你加载中...");
        owner.listView.onRefreshComplete();
    }
}
