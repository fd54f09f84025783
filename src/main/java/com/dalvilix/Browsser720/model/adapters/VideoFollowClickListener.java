/*
 * Keeps the row's item from bind time and, on click, has the adapter send the follow change for
 * it.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.view.View;

import com.dalvilix.Browsser720.model.beans.VideoItem;

/**
 * A row's add or delete icon.
 */
class VideoFollowClickListener implements View.OnClickListener {
	final VideoAdapter adapter;
	final VideoItem item;

	VideoFollowClickListener(VideoAdapter adapter, VideoItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.sendFollow(item);
	}
}
