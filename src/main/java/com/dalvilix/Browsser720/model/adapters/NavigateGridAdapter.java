/*
 * Backs the home navigation grid from a raw List of NavItem. getView reuses the view it is given,
 * or inflates navigate_item, then fills the icon and name from the item at that position. Item ids
 * are just positions, and a list entry that is not a NavItem makes the cast throw.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.navigation.NavItem;

import java.util.List;

/**
 * 首页导航格子Adapter: each cell shows a tile's icon and name.
 */
public class NavigateGridAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public NavigateGridAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.navigate_item, parent, false);
		}
		NavItem item = (NavItem) items.get(position);
		ImageView icon = (ImageView) view.findViewById(R.id.NavigateItemImage);
		// Built-in tiles carry a resource id; tiles from the portal carry the cached icon file.
		if (item.getIconPath() == null) {
			icon.setImageResource(item.getIconResId());
		} else {
			// The file is decoded again each time the cell is bound; decodeFile returns null for a
			// missing or unreadable file, which leaves the icon blank.
			icon.setImageBitmap(BitmapFactory.decodeFile(item.getIconPath()));
		}
		((TextView) view.findViewById(R.id.NavigateItemText)).setText(item.getName());
		return view;
	}
}
