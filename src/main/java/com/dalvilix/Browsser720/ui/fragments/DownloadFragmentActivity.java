/*
 * Shows download progress and finished downloads in two separate ViewPagers, each holding one page
 * that is the decor view of an activity started through a LocalActivityManager. The header shows
 * storage information. A file entry opens FileFragmentActivity, and both the exit view and the
 * back key close this screen with a zoom transition. The manager is created and given
 * dispatchCreate in onCreate before initViews. Its resume, pause and destroy are then forwarded
 * from this activity's lifecycle.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.annotation.TargetApi;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.ui.activities.DownloadsFinishActivity;
import com.dalvilix.Browsser720.ui.activities.DownloadsListActivity;
import com.dalvilix.Browsser720.utils.StatusBarTinter;
import com.dalvilix.Browsser720.utils.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadFragmentActivity extends FragmentActivity implements View.OnClickListener {
   private TextView exitView;
   private TextView fileView;
   private TextView sizeView;
   private Context context;
   LocalActivityManager activityManager;
   private ViewPager listPager;
   public List listPages;
   private ViewPager finishPager;
   public List finishPages;

   /**
    * activityManager is null until onCreate, so startTabActivity can only be used after that
    * point.
    */
   public DownloadFragmentActivity () {
      this.activityManager = null;
   }

   private View startTabActivity (String id,Intent intent) {
      // Starts the intent's activity inside this screen under the given id and returns its decor
      // view to use as a page.
      return this.activityManager.startActivity(id,intent).getDecorView();
   }

   @TargetApi(Build.VERSION_CODES.KITKAT)
   private void setTranslucentStatusBar (boolean tintColored) {
      if (tintColored) {
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
         StatusBarTinter tint = new StatusBarTinter(this);
         tint.setStatusBarTintEnabled(true);
         tint.setStatusBarTintResource(R.color.white);
         tint.setStatusBarDarkMode(true,this);
      }
   }

   /**
    * Each pager gets its own page list and adapter holding a single view: the downloads list in
    * the first pager and the finished downloads in the second. The ids "list" and "finish" give
    * the two activities separate names in the manager.
    */
   private void setupPagers () {
      this.listPages = new ArrayList();
      this.finishPages = new ArrayList();
      DownloadPagerAdapter listAdapter = new DownloadPagerAdapter(this,this.listPages);
      DownloadPagerAdapter finishAdapter = new DownloadPagerAdapter(this,this.finishPages);
      Intent listIntent = new Intent(this.context,DownloadsListActivity.class);
      this.listPages.add(this.startTabActivity("list",listIntent));
      Intent finishIntent = new Intent(this.context,DownloadsFinishActivity.class);
      this.finishPages.add(this.startTabActivity("finish",finishIntent));
      this.listPager.setAdapter(listAdapter);
      this.finishPager.setAdapter(finishAdapter);
   }

   private void finishWithAnimation () {
      this.finish();
      this.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
   }

   /**
    * Opens FileFragmentActivity on top of this screen with the zoom transition, without finishing
    * this activity.
    */
   private void openFileList () {
      Intent fileIntent = new Intent(this,FileFragmentActivity.class);
      this.startActivity(fileIntent);
      this.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
   }

   public void initViews () {
      this.exitView = (TextView) this.findViewById(R.id.download_exit);
      this.fileView = (TextView) this.findViewById(R.id.file_tv);
      this.sizeView = (TextView) this.findViewById(R.id.sd_size_tv);
      this.listPager = (ViewPager) this.findViewById(R.id.ViewPager);
      this.finishPager = (ViewPager) this.findViewById(R.id.ViewPager1);
      // The storage text is set only here, so it is not refreshed on resume.
      this.sizeView.setText(StorageUtils.getStorageInfo(this));
      this.setupPagers();
      this.exitView.setOnClickListener(this);
      this.fileView.setOnClickListener(this);
   }

   @Override
   public void onClick (View view) {
      // Click handling is chosen by view id. Views other than the file and exit views are ignored.
      switch (view.getId()) {
         case R.id.file_tv:
            this.openFileList();
            break;
         case R.id.download_exit:
            this.finishWithAnimation();
            break;
      }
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
      this.setContentView(R.layout.download_fragmentactivity);
      this.context = this;
      // The manager must exist and have received dispatchCreate before initViews, because
      // setupPagers starts both activities through it.
      this.activityManager = new LocalActivityManager(this,true);
      this.activityManager.dispatchCreate(savedInstanceState);
      this.initViews();
      WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
      // Night mode forces a window brightness of 0.0. Otherwise -1 returns brightness control to
      // the system.
      if (DownloadController.getInstance().getPreferences().getBoolean("NightSettings",false)) {
         layoutParams.screenBrightness = 0.0f;
      } else {
         layoutParams.screenBrightness = -1.0f;
      }
      this.getWindow().setAttributes(layoutParams);
   }

   @Override
   public boolean onKeyDown (int keyCode,KeyEvent keyEvent) {
      // Back on key down finishes with the zoom transition, and super still receives the event.
      if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
         this.finishWithAnimation();
      }
      return super.onKeyDown(keyCode,keyEvent);
   }

   @Override
   protected void onResume () {
      super.onResume();
      // Resume reaches the embedded activities after this activity's super.onResume.
      this.activityManager.dispatchResume();
   }

   @Override
   protected void onPause () {
      // Pause and destroy are forwarded before the super call, and isFinishing tells the manager
      // whether the embedded activities are ending too.
      this.activityManager.dispatchPause(this.isFinishing());
      super.onPause();
   }

   @Override
   protected void onDestroy () {
      this.activityManager.dispatchDestroy(this.isFinishing());
      super.onDestroy();
   }
}
