/*
 * Forwards a grid tap to the owner's action-selected listener with the tapped position. It then
 * closes the popup when the owner is set to dismiss on click.
 */
package com.dalvilix.Browsser720.quickaction;

import android.view.View;
import android.widget.AdapterView;

/**
 * 网格布局监听事件.
 */
class  GridItemClickListener implements AdapterView.OnItemClickListener {
	  
	GridQuickAction owner;
  
	GridItemClickListener(GridQuickAction owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.getOnActionSelectedListener().onActionSelected(owner, position);
		if (owner.isDismissOnClick())
			owner.dismiss();
	}
}
