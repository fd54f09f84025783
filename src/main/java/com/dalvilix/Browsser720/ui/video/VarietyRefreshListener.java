/*
 * Pull-to-refresh handler that queues the variety fragment's stored request again, so that request
 * must already be set.
 */
package com.dalvilix.Browsser720.ui.video;

import com.dalvilix.Browsser720.ui.components.OnRefreshListener;

class VarietyRefreshListener implements OnRefreshListener {
    final VarietyFragment owner;

    VarietyRefreshListener(VarietyFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh() {
        owner.requestQueue.add(owner.request);
    }
}
