/*
 * Handles a failed movie-list request by logging it and ending the pull-to-refresh animation, so
 * the movies already shown stay on screen.
 */
package com.dalvilix.Browsser720.ui.video;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalvilix.Browsser720.utils.Logger;

class MovieErrorListener implements Response.ErrorListener{
	final MovieFragment fragment;

	MovieErrorListener(MovieFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.log("getVideos", "Movie拼命为你加载中...");
		fragment.listView.onRefreshComplete();
	}

}
