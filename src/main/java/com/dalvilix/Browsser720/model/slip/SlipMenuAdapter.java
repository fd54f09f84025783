package com.dalvilix.Browsser720.model.slip;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Wraps the list's adapter so that each row comes with its swipe menu. Everything else, data
 * observers included, goes to the wrapped adapter, so its notifyDataSetChanged reaches the list.
 */
class SlipMenuAdapter implements ListAdapter {
	final ListAdapter adapter;
	final SlipMenuListView listView;

	SlipMenuAdapter(ListAdapter adapter, SlipMenuListView listView) {
		this.adapter = adapter;
		this.listView = listView;
	}

	/** A recycled row keeps its menu and is shown closed; a new row gets its menu from the creator. */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SlipMenuLayout row;
		if (convertView instanceof SlipMenuLayout) {
			row = (SlipMenuLayout) convertView;
			row.setContent(adapter.getView(position, row.content, parent));
			row.scrollTo(0, 0);
			if (listView.openRow == row) {
				listView.openRow = null;
			}
		} else {
			SlipMenu menu = new SlipMenu();
			listView.menuCreator.create(menu);
			row = new SlipMenuLayout(parent.getContext(), adapter.getView(position, null, parent), menu, listView);
		}
		row.position = position;
		return row;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}
}
