/*
 * Pull-to-refresh handler that queues the fragment's stored request again; loadCartoons must have
 * set request first.
 */
package com.dalvilix.Browsser720.ui.video;

import com.dalvilix.Browsser720.ui.components.OnRefreshListener;

class CartoonRefreshListener implements OnRefreshListener {
    final CartoonFragment owner;

    CartoonRefreshListener(CartoonFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh() {
        owner.requestQueue.add(owner.request);
    }
}
