/*
 * Pull-to-refresh re-queues the fragment's existing request, so fresh data comes back through the
 * same teleplay listeners.
 */
package com.dalvilix.Browsser720.ui.video;

import com.dalvilix.Browsser720.ui.components.OnRefreshListener;

class TeleplayRefreshListener implements OnRefreshListener{

	final TeleplayFragment fragment;
	
	TeleplayRefreshListener(TeleplayFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onRefresh() {
		fragment.requestQueue.add(fragment.request);
	}
}
