/*
 * Opens the clicked Weave bookmark. The row id is looked up through BookmarkProvider. A folder is
 * pushed onto the activity's navigation list and the list is redrawn. A bookmark with a URL is
 * handed back as an OK result, after which the activity finishes.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvilix.Browsser720.model.weave.BookmarkItem;
import com.dalvilix.Browsser720.providers.BookmarkProvider;

class WeaveBookmarksItemClickListener implements AdapterView.OnItemClickListener 
{
	final WeaveBookmarksListActivity activity;

	WeaveBookmarksItemClickListener(WeaveBookmarksListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		BookmarkItem item = BookmarkProvider.getBookmarkById(this.activity.getContentResolver(), id);
		// An id that doesn't resolve, or a bookmark with no URL, leaves the screen unchanged.
		if (item != null)
		{
			if(item.isFolder())
			{
				this.activity.navigationList.add(item);
				this.activity.updateList();
			}
			else
			{
				String url = item.getUrl();
				if(url != null)
				{
					Intent intent = new Intent();
					intent.putExtra("EXTRA_ID_NEW_TAB", false);
					intent.putExtra("EXTRA_ID_URL", url);
			
					// When the activity is hosted inside a parent, the result is set on the
					// parent, so it reaches the activity that started that parent.
					if (this.activity.getParent() != null)
						this.activity.getParent().setResult(Activity.RESULT_OK, intent);
					else
						this.activity.setResult(Activity.RESULT_OK, intent);
					this.activity.finish();
				}
			}
		}
	}
}
