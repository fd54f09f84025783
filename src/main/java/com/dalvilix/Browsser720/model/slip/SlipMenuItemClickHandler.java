package com.dalvilix.Browsser720.model.slip;

import android.view.View;

/**
 * Passes a click on a menu item to the list with its row and index.
 */
class SlipMenuItemClickHandler implements View.OnClickListener {
	final SlipMenuListView listView;
	final SlipMenuLayout row;
	final int index;

	SlipMenuItemClickHandler(SlipMenuListView listView, SlipMenuLayout row, int index) {
		this.listView = listView;
		this.row = row;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		listView.onMenuItemClick(row, index);
	}
}
