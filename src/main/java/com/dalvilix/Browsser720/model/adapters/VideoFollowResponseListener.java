/*
 * Any successful reply counts as success, and its content is never read. For type "0" it removes
 * this item object from the adapter's list and calls notifyDataSetChanged so the row goes away;
 * any other type only shows the added toast.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.widget.Toast;

import com.android.volley.Response;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.beans.VideoItem;

/**
 * The video host took the change: an added video is told; a removed one leaves the follow list.
 */
class VideoFollowResponseListener implements Response.Listener {
	final VideoAdapter adapter;
	final VideoItem item;

	VideoFollowResponseListener(VideoAdapter adapter, VideoItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onResponse(Object response) {
		if ("0".equals(adapter.type)) {
			adapter.items.remove(item);
			adapter.notifyDataSetChanged();
			Toast.makeText(adapter.context, R.string.video_follow_removed, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(adapter.context, R.string.video_follow_added, Toast.LENGTH_SHORT).show();
		}
	}
}
