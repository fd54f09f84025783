package com.dalvilix.Browsser720.model.slip;

/**
 * Told when a horizontal swipe on a row starts and when the finger lifts.
 */
public interface OnSlipListener {
	void onSlipStart(int position);

	void onSlipEnd(int position);
}
