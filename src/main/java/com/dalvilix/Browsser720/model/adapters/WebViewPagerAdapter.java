/*
 * Shows a list of views in a ViewPager, one per page. The pages are the views themselves, so
 * isViewFromObject matches them by identity.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dalvilix.Browsser720.ui.components.CustomWebView;

import java.util.ArrayList;

public class WebViewPagerAdapter extends PagerAdapter {
    ArrayList views;

    public WebViewPagerAdapter(ArrayList list) {
        this.views = list;
    }

    @Override
    public int getItemPosition(Object obj) {
        // Every page is rebuilt after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView((View) this.views.get(position), 0);
        return this.views.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((CustomWebView) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return this.views.size();
    }
}
