/*
 * On any Volley failure, shows the follow-failed toast through the adapter's context; the list and
 * row stay unchanged, so the user can tap again.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalvilix.Browsser720.R;

class VideoFollowErrorListener implements Response.ErrorListener {
	final VideoAdapter adapter;

	VideoFollowErrorListener(VideoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(adapter.context, R.string.video_follow_failed, Toast.LENGTH_SHORT).show();
	}
}
