/*
 * Pull-to-refresh re-queues the fragment's existing request, so fresh data arrives through the
 * same movie listeners.
 */
package com.dalvilix.Browsser720.ui.video;

import com.dalvilix.Browsser720.ui.components.OnRefreshListener;

class MovieRefreshListener implements OnRefreshListener{
	final MovieFragment fragment;

	MovieRefreshListener(MovieFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.requestQueue.add(fragment.request);
	}
}
