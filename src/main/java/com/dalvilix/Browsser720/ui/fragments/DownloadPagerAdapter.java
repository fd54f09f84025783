package com.dalvilix.Browsser720.ui.fragments;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bs;
import android.view.View;

import java.util.List;

/**
 * A pager adapter whose size follows the views list, so adding or removing views changes the page
 * count.
 */
class DownloadPagerAdapter extends bs {
	public List views;

	final DownloadFragmentActivity activity;

	public DownloadPagerAdapter(DownloadFragmentActivity context, List list) {
		super();
		activity = context;
		views = list;
	}

	@Override
	public int b() {
		return views.size();
	}

	@Override
	public boolean a(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void a(View arg0) {
	}

	/**
	 * Each view is inserted at child index 0. The view itself is returned, which is what the
	 * identity comparison above relies on.
	 */
	@Override
	public Object a(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void a(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	@Override
	public void b(View arg0) {
	}

	@Override
	public Parcelable a() {
		return null;
	}

	@Override
	public void a(Parcelable arg0, ClassLoader arg1) {
	}
}
