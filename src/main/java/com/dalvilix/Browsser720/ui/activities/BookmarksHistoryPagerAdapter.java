package com.dalvilix.Browsser720.ui.activities;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bs;
import android.view.View;

import java.util.List;

public class BookmarksHistoryPagerAdapter extends bs
{
	final BookmarksHistoryActivity activity;
	public List views;
	
	public BookmarksHistoryPagerAdapter(BookmarksHistoryActivity activity, List viewsList)
	{
		super();
		this.activity = activity;
		this.views = viewsList;
	}

	@Override
	public Object a(View container, int position) 
	{
		((ViewPager) container).addView((View) this.views.get(position),0);
		return this.views.get(position);
	}

	@Override
	public void a(View container, int position, Object object) 
	{
		((ViewPager) container).removeView((View) this.views.get(position));
	}

	@Override
	public boolean a(View view, Object object) 
	{
		return (view == object);
	}

	@Override
	public int b() 
	{
		return this.views.size();
	}
	
	@Override
	public Parcelable a() 
	{
		return null;
	}

	@Override
	public void a(Parcelable state, ClassLoader loader) 
	{
	}

	@Override
	public void a(View container) 
	{
	}

	@Override
	public void b(View container) 
	{
	}
	
}
