package com.dalvilix.Browsser720.model.slip;

/**
 * Fills the swipe menu of each row when SlipMenuListView builds the row.
 */
public interface SlipMenuCreator {
	void create(SlipMenu menu);
}
