/*
 * Only adds titles to FragmentTabsAdapter; getPageTitle indexes the fixed array, so more than six
 * fragments would throw ArrayIndexOutOfBoundsException.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The video screen's six pages, titled for its tab strip in the order VideoFragmentActivity adds
 * them: follow, movie, teleplay, cartoon, variety, search.
 */
public class VideoPagerAdapter extends FragmentTabsAdapter {
	private final String[] titles = { "追剧", "电影", "电视剧", "动漫", "综艺", "搜索" };

	public VideoPagerAdapter(FragmentManager fm, List fragments) {
		super(fm, fragments);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
