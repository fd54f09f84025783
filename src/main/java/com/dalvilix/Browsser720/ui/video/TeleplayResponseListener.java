/*
 * Logs the teleplay body, passes it to parseTeleplays, and ends the refresh animation. The
 * animation ends even when parsing fails, since parseTeleplays catches all exceptions itself.
 */
package com.dalvilix.Browsser720.ui.video;

import com.android.volley.Response;
import com.dalvilix.Browsser720.utils.Logger;

class TeleplayResponseListener implements Response.Listener{

	final TeleplayFragment fragment;
	
	TeleplayResponseListener(TeleplayFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String)response);
	}
	
	public void handleResponse(String teleplaysString){
		Logger.log("getVideos","Teleplay "+teleplaysString);
		fragment.parseTeleplays(teleplaysString);
		fragment.listView.onRefreshComplete();
	}
}
