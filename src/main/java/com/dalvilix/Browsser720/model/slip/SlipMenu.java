package com.dalvilix.Browsser720.model.slip;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one row's swipe menu, in the order they show from left to right.
 */
public class SlipMenu {
	private final List<SlipMenuItem> items = new ArrayList<SlipMenuItem>();

	public void addMenuItem(SlipMenuItem item) {
		items.add(item);
	}

	public List<SlipMenuItem> getMenuItems() {
		return items;
	}
}
