/*
 * Hosts a bookmarks list activity and a history list activity as the two pages of a ViewPager,
 * with a PagerSlidingTabStrip above it. Each page is the decor view of an activity started through
 * a LocalActivityManager. That manager must be created and given the saved state in onCreate
 * before initViews, because setupPages starts the activities through it. The lifecycle callbacks
 * then forward resume, pause and destroy to it so the embedded activities follow this one.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.annotation.TargetApi;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.ui.activities.BookmarksListActivity;
import com.dalvilix.Browsser720.ui.activities.HistoryListActivity;
import com.dalvilix.Browsser720.ui.components.PagerSlidingTabStrip;
import com.dalvilix.Browsser720.utils.StatusBarTinter;

import java.util.ArrayList;
import java.util.List;

public class BookmarkHistoryFragmentActivity extends FragmentActivity {
   private TextView exitView;
   private Context context;
   private PagerSlidingTabStrip tabStrip;
   private ViewPager viewPager;
   private LocalActivityManager activityManager;
   public List pages;

   /**
    * The manager stays null until onCreate builds it. Until then, startTabActivity would throw a
    * NullPointerException.
    */
   public BookmarkHistoryFragmentActivity () {
      this.activityManager = null;
   }

   /**
    * id is the name the manager files the embedded activity under, and the returned decor
    * view becomes a pager page.
    */
   private View startTabActivity (String id,Intent intent) {
      // Starts the intent's activity inside this screen through the manager and takes its window's
      // decor view.
      return this.activityManager.startActivity(id,intent).getDecorView();
   }

   @TargetApi(Build.VERSION_CODES.KITKAT)
   private void setTranslucentStatusBar (boolean tintColored) {
      if (tintColored) {
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
         StatusBarTinter tint = new StatusBarTinter(this);
         tint.setStatusBarTintEnabled(true);
         // Unlike the file screens, the status bar is tinted with the circle-indicator stroke
         // color instead of white.
         tint.setStatusBarTintResource(R.color.default_circle_indicator_stroke_color);
         tint.setStatusBarDarkMode(true,this);
      }
   }

   private void setupTabStrip () {
      // Tabs share the strip's width equally. The indicator and the selected tab text both use the
      // type_color_p color.
      this.tabStrip.setShouldExpand(true);
      this.tabStrip.setDividerColor(Color.parseColor("#ffdddd"));
      this.tabStrip.setIndicatorColor(this.getResources().getColor(R.color.type_color_p));
      this.tabStrip.setSelectedTextColor(this.getResources().getColor(R.color.type_color_p));
      this.tabStrip.setTabBackground(0);
   }

   private void setupPages () {
      this.pages = new ArrayList();
      // The adapter is built around pages while the list is still empty. The bookmarks view is
      // added as page 0 and history as page 1, and the adapter is attached to the pager only after
      // both exist.
      BookmarkHistoryPagerAdapter bookmarkHistoryPagerAdapter = new BookmarkHistoryPagerAdapter(this,this.pages);
      Intent bookmarks = new Intent(this.context,BookmarksListActivity.class);
      this.pages.add(this.startTabActivity("bookmarks",bookmarks));
      Intent history = new Intent(this.context,HistoryListActivity.class);
      this.pages.add(this.startTabActivity("history",history));
      this.viewPager.setAdapter(bookmarkHistoryPagerAdapter);
      // The tab strip is bound only after the pager has its adapter, and is styled after that.
      this.tabStrip.setViewPager(this.viewPager);
      this.setupTabStrip();
   }

   public void initViews () {
      this.exitView = (TextView) this.findViewById(R.id.bookmark_history_exit);
      this.tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tabs);
      this.viewPager = (ViewPager) this.findViewById(R.id.ViewPager);
      this.setupPages();
      this.exitView.setOnClickListener(new BookmarkHistoryBackClickListener(this));
   }

   @Override
   protected void onCreate (Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
         this.setTranslucentStatusBar(true);
      }
      if (DownloadController.getInstance().getPreferences().getBoolean("GeneralFullScreen",false)) {
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
      this.setContentView(R.layout.bookmark_history_fragmentactivity);
      this.context = this;
      // The manager is created and receives dispatchCreate with the saved state before initViews,
      // since the embedded activities are started during initViews.
      this.activityManager = new LocalActivityManager(this,true);
      this.activityManager.dispatchCreate(savedInstanceState);
      this.initViews();
      WindowManager.LayoutParams params = this.getWindow().getAttributes();
      if (DownloadController.getInstance().getPreferences().getBoolean("NightSettings",false)) {
         params.screenBrightness = 0.0f;
      } else {
         params.screenBrightness = -1.0f;
      }
      this.getWindow().setAttributes(params);
   }

   @Override
   protected void onResume () {
      super.onResume();
      // Resume is forwarded after this activity's own super.onResume.
      this.activityManager.dispatchResume();
   }

   @Override
   protected void onPause () {
      // Pause is forwarded before super.onPause, and isFinishing tells the manager whether the
      // embedded activities are finishing as well.
      this.activityManager.dispatchPause(this.isFinishing());
      super.onPause();
   }

   @Override
   protected void onDestroy () {
      // Destroy is forwarded before super.onDestroy, passing whether this activity is finishing.
      this.activityManager.dispatchDestroy(this.isFinishing());
      super.onDestroy();
   }
}
