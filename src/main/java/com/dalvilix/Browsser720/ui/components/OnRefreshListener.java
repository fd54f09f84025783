/*
 * One callback serves both pull-to-refresh and load-more, so onRefresh cannot tell which of them
 * fired.
 */
package com.dalvilix.Browsser720.ui.components;

/**
 * Called by RTPullListView when a pull is released past the header (refresh) and when the list
 * reaches its end with load-more on. The owner calls onRefreshComplete when its reload is done.
 */
public interface OnRefreshListener {
	public void onRefresh();
}
