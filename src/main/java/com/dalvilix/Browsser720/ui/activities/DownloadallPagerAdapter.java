/*
 * Supplies a ViewPager with pages taken by position from a caller-supplied list of views.
 * instantiateItem inserts the view at index 0 of the pager and returns the view itself as the page
 * key, which isViewFromObject checks by identity, and destroyItem removes that view again. Nothing
 * is saved across restarts.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

public class DownloadallPagerAdapter extends PagerAdapter{
	final DownloadallActivity activity;
	public List views;
	
	public DownloadallPagerAdapter(DownloadallActivity activity, List viewsList)
	{
		super();
		this.activity = activity;
		this.views = viewsList;
	}

	@Override
	public Object instantiateItem(View container, int position) 
	{
		((ViewPager) container).addView((View) this.views.get(position),0);
		return this.views.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) 
	{
		((ViewPager) container).removeView((View) this.views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) 
	{
		return (view == object);
	}

	@Override
	public int getCount() 
	{
		return this.views.size();
	}
	
	@Override
	public Parcelable saveState() 
	{
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) 
	{
	}

	@Override
	public void startUpdate(View container) 
	{
	}

	@Override
	public void finishUpdate(View container) 
	{
	}
}
