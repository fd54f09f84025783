/*
 * Receives the follow-list body as text, because onResponse casts the result to String. It shows a
 * toast when the body is the empty object "{}", parses the body anyway, and then ends the refresh
 * animation.
 */
package com.dalvilix.Browsser720.ui.video;

import android.widget.Toast;

import com.android.volley.Response;
import com.dalvilix.Browsser720.utils.Logger;

class FollowResponseListener implements Response.Listener{
	final FollowFragment fragment;
	
	FollowResponseListener(FollowFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String)response);
	}
	
	public void handleResponse(String videosString){
		Logger.log("getVideos", "Follow数据 " + videosString);
		if ("{}".equals(videosString)) {
			Toast.makeText(fragment.activity, "您还没有添加追剧...", Toast.LENGTH_SHORT).show();
		}
		// An empty "{}" has size 0, so parseVideos sets an adapter over an empty list and clears
		// any old rows.
		fragment.parseVideos(videosString);
		fragment.listView.onRefreshComplete();
	}
	
}
