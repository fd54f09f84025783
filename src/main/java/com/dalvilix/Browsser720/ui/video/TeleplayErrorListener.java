/*
 * Handles a failed teleplay-list request by logging it and ending the pull-to-refresh animation,
 * so the rows already shown stay on screen.
 */
package com.dalvilix.Browsser720.ui.video;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalvilix.Browsser720.utils.Logger;

class TeleplayErrorListener implements Response.ErrorListener{

	final TeleplayFragment fragment;
	
	TeleplayErrorListener(TeleplayFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.log("getVideos", "Teleplay拼命加载中...");
		fragment.listView.onRefreshComplete();
	}
	
}
