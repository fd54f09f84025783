/*
 * Serves a fixed list as pager pages. Each element must be a support Fragment, and the page count
 * is the list size.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabsAdapter extends FragmentPagerAdapter {

	List fragments;
	
	public FragmentTabsAdapter(android.support.v4.app.FragmentManager fm,List fragments) {
		super(fm);
		
		this.fragments = fragments;
		
	}

	@Override
	public android.support.v4.app.Fragment getItem(int position) {
		return (android.support.v4.app.Fragment) this.fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
