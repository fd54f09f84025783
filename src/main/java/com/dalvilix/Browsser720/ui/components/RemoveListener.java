/*
 * One call for each slid-off row, carrying both its direction and its position.
 */
package com.dalvilix.Browsser720.ui.components;

/** Told by SlideCutListView which way a row slid off and its adapter position. */
public interface RemoveListener {
	void onRemove(ScrollDirection direction, int position);
}
