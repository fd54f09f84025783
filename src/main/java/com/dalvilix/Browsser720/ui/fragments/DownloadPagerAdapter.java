/*
 * Pager adapter over a caller-supplied list of views for the download screen, with a page count
 * that follows the list size. Each page's key is the view itself: instantiateItem attaches the
 * view at that position and returns it, destroyItem detaches it, and isViewFromObject matches the
 * two by reference.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

class DownloadPagerAdapter extends PagerAdapter {
	public List views;

	final DownloadFragmentActivity activity;

	public DownloadPagerAdapter(DownloadFragmentActivity context, List list) {
		super();
		activity = context;
		views = list;
	}

	@Override
	public int getCount() {
		// Every list element must be a View, because instantiateItem and destroyItem cast entries
		// to View.
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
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
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}
}
