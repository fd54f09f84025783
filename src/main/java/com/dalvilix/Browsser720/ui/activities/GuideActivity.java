/*
 * Shows a three-page first-run guide in a ViewPager, with a row of indicator dots holding one dot
 * per page. initPages must run before initDots, because the dot count is taken from pages.size().
 * Page selections from the pager listener go to selectDot, which moves the single disabled dot
 * that marks the current page. When a page fragment calls onWeiboClicked, the activity stores the
 * version code under "isFirstIn" and opens MainActivity.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.adapters.FragmentTabsAdapter;
import com.dalvilix.Browsser720.ui.fragments.WhatNewCallback;
import com.dalvilix.Browsser720.ui.fragments.WhatNewFragment;
import com.dalvilix.Browsser720.utils.Global;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, WhatNewCallback {

	private ViewPager viewPager;

	private FragmentTabsAdapter pagerAdapter;

	/**
	 * Holds the WhatNewFragment pages. The same list is handed to the pager adapter and sizes the
	 * dots array.
	 */
	private List pages;

	private int currentPage; // 记录当前选中位置

	/**
	 * The selected page's dot is shown as disabled, and every other dot stays enabled.
	 */
	private ImageView[] dots;

	/**
	 * 设置当前的引导页
	 */
	private void selectDot(int position) {
		// Out-of-range positions and reselecting the current page return early. For example,
		// moving from page 0 to page 2 disables dots[2], re-enables dots[0] and sets currentPage
		// to 2.
		if (position < 0 || position > pages.size() - 1 || currentPage == position) {
			return;
		}
		dots[position].setEnabled(false);
		dots[currentPage].setEnabled(true);
		currentPage = position;
	}

	private void initPages() {
		pages = new ArrayList();
		pages.add(new WhatNewFragment(R.layout.what_new_one, this));
		pages.add(new WhatNewFragment(R.layout.what_new_two, this));
		pages.add(new WhatNewFragment(R.layout.what_new_four, this));
		pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager(), pages);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		// Registers this activity so that page selections reach selectDot through onPageSelected.
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 初始化引导页的底点
	 */
	private void initDots() {
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.ll);
		dots = new ImageView[pages.size()];

		// 循环给线性布局添加底点，并用数组保存，备份后面使用
		for (int i = 0; i < pages.size(); i++) {
			// Indexing by getChildAt(i) assumes dotsLayout starts with no children. Any existing child
			// would shift every dot.
			dotsLayout.addView(inflater.inflate(R.layout.guidedot, null));
			dots[i] = (ImageView) dotsLayout.getChildAt(i);
			dots[i].setEnabled(true);
		}

		// 初始化指示点的选择位置为第1页
		currentPage = 0;
		// Page 0 starts selected, so only its dot is disabled.
		dots[currentPage].setEnabled(false);
	}

	private void goToMain() {
		startActivity(new Intent(this, MainActivity.class));
		// Finishing the guide keeps it out of the back stack, so pressing back in MainActivity
		// does not return here.
		finish();
	}

	private void markFirstRunDone() {
		SharedPreferences preferences = getSharedPreferences("first_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Global.versionCode holds the versionCode recorded at application start. commit()
		// writes it before MainActivity is launched.
		editor.putInt("isFirstIn", Global.versionCode);
		editor.commit();
	}

	@Override
	public void onPageSelected(int position) {
		selectDot(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onWeiboClicked() {
		// The first-run flag is written before navigating, so the marker is stored even though
		// this activity finishes right after.
		markFirstRunDone();
		goToMain();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		initPages();
		initDots();
	}

}
