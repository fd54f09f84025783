/*
 * Volley success callback for the variety list: it logs the raw response, has the fragment parse
 * it, and then ends the pull-to-refresh indicator. The response is cast to String before use.
 */
package com.dalvilix.Browsser720.ui.video;

import com.android.volley.Response;
import com.dalvilix.Browsser720.utils.Logger;

class VarietySuccessListener implements Response.Listener {
    final VarietyFragment owner;

    VarietySuccessListener(VarietyFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onResponse(Object response) {
        onVideosLoaded((String) response);
    }

    public void onVideosLoaded(String response) {
        Logger.log("getVideos", "Variety " + response);
        owner.parseVarieties(response);
        owner.listView.onRefreshComplete();
    }
}
