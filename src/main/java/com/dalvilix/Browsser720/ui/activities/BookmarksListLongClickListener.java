/*
 * Passes a long press on a bookmark row to showItemActions with the row's position and id. It
 * returns true so the press counts as handled and no plain click follows.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.View;
import android.widget.AdapterView;

class BookmarksListLongClickListener implements AdapterView.OnItemLongClickListener 
{
	final BookmarksListActivity activity;

	BookmarksListLongClickListener(BookmarksListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) 
	{
		this.activity.showItemActions(position, id);
		return true;
	}
}
