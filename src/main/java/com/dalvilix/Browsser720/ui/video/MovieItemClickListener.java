/*
 * Sends the tapped movie's URL back to the calling activity and closes it. It records tab index 1
 * through savePosition, sets result code 8 with the URL under "VideoUrl", finishes, and plays the
 * zoom animation.
 */
package com.dalvilix.Browsser720.ui.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.beans.VideoItem;

class MovieItemClickListener implements AdapterView.OnItemClickListener {
	final MovieFragment fragment;

	MovieItemClickListener(MovieFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		VideoFragmentActivity.savePosition(1);
		Intent in = new Intent();
		// position 0 is the pull list's header
		in.putExtra("VideoUrl", ((VideoItem)fragment.movies.get(position-1)).getUrl());
		fragment.getActivity().setResult(8, in);
		fragment.getActivity().finish();
		fragment.getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

}
