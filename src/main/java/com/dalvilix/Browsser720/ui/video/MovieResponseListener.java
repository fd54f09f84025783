/*
 * Logs the movie body, passes it to parseMovies, and ends the refresh animation. The animation
 * ends even when parsing fails, because parseMovies catches its own JSONException.
 */
package com.dalvilix.Browsser720.ui.video;

import com.android.volley.Response;
import com.dalvilix.Browsser720.utils.Logger;

class MovieResponseListener implements Response.Listener {
	final MovieFragment fragment;

	MovieResponseListener(MovieFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}
	
	public void handleResponse(String moviesString){
		Logger.log("getVideos", "Movie数据 " + moviesString);
		fragment.parseMovies(moviesString);
		fragment.listView.onRefreshComplete();
	}

}
