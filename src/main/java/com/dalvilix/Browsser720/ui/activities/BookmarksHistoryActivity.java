/*
 * Each of the two list activities appears both as a TabHost tab and as a ViewPager page. A third
 * Weave bookmarks tab is added when that setting is on. The LocalActivityManager is created first
 * because the pager's embedded activities are started through it. onResume, onPause and onDestroy
 * forward to the manager so those activities follow this one's lifecycle.
 * BookmarksHistoryTabListener and BookmarksHistoryPageListener receive tab and page changes.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;

import java.util.ArrayList;
import java.util.List;

/**
 * Bookmarks and history as tabs, plus a ViewPager whose pages are the decor views of the same two
 * activities, started through its own LocalActivityManager. Tabs and pages follow each other.
 */
public class BookmarksHistoryActivity extends TabActivity {

	TabHost tabHost;
	ViewPager viewPager;
	/**
	 * Holds the decor views of the two embedded activities, bookmarks first and history second, so
	 * the page index matches the first two tabs.
	 */
	private List pages;
	private LocalActivityManager localActivityManager;

	@SuppressWarnings({ "unchecked" })
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// The second argument puts the manager in single mode, where only one embedded activity is
		// kept resumed at a time.
		localActivityManager = new LocalActivityManager(this, true);
		// This must run before the startActivity calls below, so the saved state reaches the
		// embedded activities.
		localActivityManager.dispatchCreate(icicle);

		SharedPreferences settings = DownloadController.getInstance().getPreferences();
		// Both window settings are applied before setContentView, because requestWindowFeature
		// throws once the content is set.
		if (settings.getBoolean("GeneralFullScreen", false)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// The default is true, so the title bar is hidden unless the setting is explicitly false.
		if (settings.getBoolean("GeneralHideTitleBars", true)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(R.layout.bookmarks_history_activity);

		setTitle(R.string.BookmarksListActivity_Title);

		Resources res = getResources();
		tabHost = getTabHost();
		TabHost.TabSpec spec;

		spec = tabHost.newTabSpec("bookmarks").setIndicator(res.getString(R.string.BookmarksListActivity_Title), res.getDrawable(R.drawable.ic_tab_bookmarks))
				.setContent(new Intent().setClass(this, BookmarksListActivity.class));
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("history").setIndicator(res.getString(R.string.HistoryListActivity_Title), res.getDrawable(R.drawable.ic_tab_history))
				.setContent(new Intent().setClass(this, HistoryListActivity.class));
		tabHost.addTab(spec);

		// The Weave tab has no pager page.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (prefs.getBoolean("PREFERENCE_USE_WEAVE", false)) {
			spec = tabHost.newTabSpec("weave").setIndicator(res.getString(R.string.WeaveBookmarksListActivity_Title), res.getDrawable(R.drawable.ic_tab_weave))
					.setContent(new Intent().setClass(this, WeaveBookmarksListActivity.class));
			tabHost.addTab(spec);
		}

		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(new BookmarksHistoryTabListener(this));

		viewPager = (ViewPager) findViewById(R.id.vPager);
		pages = new ArrayList();
		// These are started through this class's own manager, not the TabActivity's, so each list
		// activity runs again here; the ids match the tab tags.
		pages.add(localActivityManager.startActivity("bookmarks", new Intent(this, BookmarksListActivity.class)).getDecorView());
		pages.add(localActivityManager.startActivity("history", new Intent(this, HistoryListActivity.class)).getDecorView());
		viewPager.setAdapter(new BookmarksHistoryPagerAdapter(this, pages));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new BookmarksHistoryPageListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		localActivityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		// Pause and destroy are forwarded before super, and isFinishing tells the embedded
		// activities whether this is the final teardown.
		localActivityManager.dispatchPause(isFinishing());
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		localActivityManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}
}
