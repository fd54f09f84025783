/*
 * Volley error callback for the variety list: it logs a loading message and ends the
 * pull-to-refresh indicator without changing the listed items.
 */
package com.dalvilix.Browsser720.ui.video;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.dalvilix.Browsser720.utils.Logger;

class VarietyErrorListener implements Response.ErrorListener {
    final VarietyFragment owner;

    VarietyErrorListener(VarietyFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.log("getVideos", "Variety拼命为你加载中...");
        owner.listView.onRefreshComplete();
    }
}
