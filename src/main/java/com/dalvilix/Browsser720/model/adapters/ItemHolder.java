/*
 * Caches one row's icon, title and button views, together with a reference to its ItemListAdapter.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
	/**
	 * 图片视图
	 */
	ImageView icon;

	TextView title;

	ImageButton button;

	final ItemListAdapter owner;

	ItemHolder(ItemListAdapter owner) {
		this.owner = owner;
	}
}
