/*
 * Presents the downloads screen as tabs: an in-progress list, a finished list, and a Weave
 * bookmarks tab only when that preference is on. A ViewPager holds the decor views of two more
 * activities started through a LocalActivityManager, and DownloadallTabListener and
 * DownloadallPageListener link the tabs and the pages. Each lifecycle step of this activity is
 * forwarded to that manager, so the embedded activities are created, paused, resumed and destroyed
 * with it. Back and pause set flags on MainActivity.instance.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;

import java.util.ArrayList;
import java.util.List;

public class DownloadallActivity extends TabActivity {

    private final Context ctx = this;
    private DownloadController controller;
    TabHost tabHost;
    private List pages;
    private LocalActivityManager localActivityManager = null;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // In single mode the manager keeps only one embedded activity resumed at a time;
        // dispatchCreate passes the saved state on to them.
        localActivityManager = new LocalActivityManager(this, true);
        localActivityManager.dispatchCreate(icicle);

        controller = DownloadController.getInstance();
        // Falls back to a new controller when no shared instance exists, so the preference reads
        // below have one to use.
        if (controller == null)
            controller = new DownloadController();

        // apply full screen
        boolean isFullScreen = controller.getPreferences().getBoolean("GeneralFullScreen", false);
        if (isFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // apply hide title bars
        boolean isHideTitleBars = controller.getPreferences().getBoolean("GeneralHideTitleBars", true);
        // The hide-title preference defaults to true; requestWindowFeature must run before
        // setContentView, which is why both checks come first.
        if (isHideTitleBars) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.bookmarks_history_activity);

        setTitle(R.string.Main_MenuShowDownLoading);

        Resources res = getResources(); // Resource object to get Drawables

        tabHost = getTabHost(); // The activity TabHost
        TabHost.TabSpec spec; // Reusable TabSpec for each tab
        Intent intent; // Reusable Intent for each tab

        // Download List
        intent = new Intent().setClass(this, DownloadsListActivity.class);
        // Tags "doing" and "finish" name the tabs; tab 0, the in-progress list, is made current
        // below.
        spec = tabHost.newTabSpec("doing").setIndicator(res.getString(R.string.Main_MenuShowDownLoading), res.getDrawable(R.drawable.ic_tab_bookmarks))
                .setContent(intent);
        tabHost.addTab(spec); // Add the TabSpec to the TabHost

        // Download History
        intent = new Intent().setClass(this, DownloadsFinishActivity.class);
        spec = tabHost.newTabSpec("finish").setIndicator(res.getString(R.string.Main_MenuShowDownLoadFinish), res.getDrawable(R.drawable.ic_tab_history))
                .setContent(intent);
        tabHost.addTab(spec); // Add the TabSpec to the TabHost

        // Weave bookmarks
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The Weave tab is added third and only when PREFERENCE_USE_WEAVE is true; the pager never
        // gets a page for it.
        if (prefs.getBoolean("PREFERENCE_USE_WEAVE", false)) {
            intent = new Intent().setClass(this, WeaveBookmarksListActivity.class);
            spec = tabHost.newTabSpec("weave").setIndicator(res.getString(R.string.WeaveBookmarksListActivity_Title), res.getDrawable(R.drawable.ic_tab_weave))
                    .setContent(intent);
            tabHost.addTab(spec); // Add the TabSpec to the TabHost
        }

        // Set Default Tab
        tabHost.setCurrentTab(0);

        tabHost.setOnTabChangedListener(new DownloadallTabListener(this));
        initViewPager();
    }

    @SuppressWarnings({"unchecked"})
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vPager);
        // The adapter is built on this list before the two pages are added, and both are added
        // before setAdapter; page 0 is the in-progress list.
        pages = new ArrayList<View>();
        DownloadallPagerAdapter pagerAdapter = new DownloadallPagerAdapter(this, pages);

        Intent intent = new Intent(ctx, DownloadsListActivity.class);
        // Tags "bookmarks" and "history" name the embedded activities inside the manager and are
        // separate from the tab tags.
        pages.add(startTabActivity("bookmarks", intent));

        intent = new Intent(ctx, DownloadsFinishActivity.class);
        pages.add(startTabActivity("history", intent));

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new DownloadallPageListener(this));
    }

    ViewPager viewPager;

    private View startTabActivity(String tag, Intent intent) {
        // Starts the activity under the tag, or brings it back, and returns its window's decor
        // view for use as a pager page.
        return localActivityManager.startActivity(tag, intent).getDecorView();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Relies on MainActivity.instance being set: it is marked as returned from downloads,
            // and MainActivity is started before the normal back handling runs.
            MainActivity.instance.returnedFromDownloads = true;
            startActivity(new Intent(DownloadallActivity.this, MainActivity.class));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Set on every pause, including one caused by the back key; isFinishing tells the embedded
        // activities whether they are going away for good.
        MainActivity.instance.downloadsPaused = true;
        localActivityManager.dispatchPause(isFinishing());
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        localActivityManager.dispatchResume();
    }

    @Override
    protected void onDestroy() {
        // The embedded activities are destroyed before this one.
        localActivityManager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }


}
