/*
 * Handles a failed follow-list request by logging it and ending the pull-to-refresh animation on
 * the fragment's list, so the list stays usable with whatever rows it already showed.
 */
package com.dalvilix.Browsser720.ui.video;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalvilix.Browsser720.utils.Logger;

class FollowErrorListener implements Response.ErrorListener{

	final FollowFragment fragment;
	
	FollowErrorListener(FollowFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.log("getVideos", "Follow拼命加载中...");
		fragment.listView.onRefreshComplete();
	}
	
}
