/*
 * Pull-to-refresh re-queues the fragment's existing request, so fresh data comes back through the
 * same response and error listeners.
 */
package com.dalvilix.Browsser720.ui.video;

import com.dalvilix.Browsser720.ui.components.OnRefreshListener;

class FollowRefreshListener implements OnRefreshListener{
	final FollowFragment fragment;
	
	FollowRefreshListener(FollowFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onRefresh() {
		fragment.requestQueue.add(fragment.request);
	}
}
