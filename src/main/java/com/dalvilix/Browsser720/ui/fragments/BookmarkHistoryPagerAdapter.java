/*
 * Pager adapter that shows two prebuilt views, a bookmark page and a history page, with titles
 * taken from a fixed two-entry array. The ViewPager asks it to attach a page's view when that page
 * is needed and to detach it when the page leaves, and it matches page keys to views by reference.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

class BookmarkHistoryPagerAdapter extends PagerAdapter {
	public List views;
	private final String[] titles = { "书签", "历史" };

	final BookmarkHistoryFragmentActivity activity;

	public BookmarkHistoryPagerAdapter(BookmarkHistoryFragmentActivity context,
			List list) {
		super();
		activity = context;
		views = list;
	}

	@Override
	public int getCount() {
		// The count is fixed at two whatever the list size, so views must hold at least two View
		// entries; titles covers both positions.
		return 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public void startUpdate(View container) {

	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));

	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public Parcelable saveState() {
		// No page state is saved, so restoreState has nothing to read back.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}
}
