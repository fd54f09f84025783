package com.dalvilix.Browsser720.model.slip;

/**
 * Receives a click on item index of the menu of the row at position. Returning true closes the
 * menu.
 */
public interface OnSlipMenuItemClickListener {
	boolean onMenuItemClick(int position, SlipMenu menu, int index);
}
