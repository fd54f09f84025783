package com.dalvilix.Browsser720.ui.video;

import com.android.volley.ac;
import com.android.volley.w;
import com.dalvilix.Browsser720.utils.Logger;

/**
 * On error only the refresh state ends, and the current list stays as it is.
 */
class VarietyErrorListener implements w {
    final VarietyFragment owner;

    VarietyErrorListener(VarietyFragment context) {
        owner = context;
    }

    @Override
    public void a(ac error) {
        Logger.log("getVideos", "Variety拼命为你加载中...");
        owner.listView.onRefreshComplete();
    }
}
