/*
 * Sends the tapped search result's URL back to the calling activity under "VideoUrl" with result
 * code 8. It then finishes the activity with the zoom animation.
 */
package com.dalvilix.Browsser720.ui.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.beans.VideoItem;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchFragment fragment;

	SearchItemClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent in = new Intent();
		// The search list has no header row, so position is used as the index unchanged, and no
		// savePosition call is made here.
		in.putExtra("VideoUrl", ((VideoItem)fragment.results.get(position)).getUrl());
		fragment.getActivity().setResult(8, in);
		fragment.getActivity().finish();
		fragment.getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

}
