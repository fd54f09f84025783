package com.dalvilix.Browsser720.model.slip;

/**
 * Told when a row's swipe menu has been opened or closed.
 */
public interface OnSlipMenuStateListener {
	void onMenuOpened(int position);

	void onMenuClosed(int position);
}
