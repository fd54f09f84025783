package com.dalvilix.Browsser720.model.adapters;

import android.support.v4.a.ap;

import java.util.List;

/**
 * Returns fragments by position from the caller's list, which is kept rather than copied.
 */
public class FragmentTabsAdapter extends ap {

	List fragments;
	
	public FragmentTabsAdapter(android.support.v4.a.ae fm,List _fragments) {
		super(fm);
		
		this.fragments = _fragments;
		
	}

	@Override
	public android.support.v4.a.s getItem(int position) {
		return (android.support.v4.a.s) this.fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
