/*
 * Screen that lists the APK file paths supplied by FileFragmentActivity.getApkFiles() in a
 * SlipMenuListView with swipe menus, under a header that shows available storage and the total
 * size of the listed files. onCreate applies the status bar, full-screen and night-brightness
 * preferences and then builds the views. onResume prunes paths whose files no longer exist.
 * deleteFile removes one entry and its file. The path list is handed to the adapter, and each
 * change to it is followed by notifyDataSetChanged and a refresh of the size text.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.model.adapters.FileListAdapter;
import com.dalvilix.Browsser720.model.slip.SlipMenuListView;
import com.dalvilix.Browsser720.utils.FileTypeUtils;
import com.dalvilix.Browsser720.utils.StatusBarTinter;
import com.dalvilix.Browsser720.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

public class ApkFragmentActivity extends FragmentActivity {
   private FileListAdapter adapter;
   Context context;
   ArrayList fileList;
   private SlipMenuListView menuListView;
   private TextView exitView;
   private TextView sizeView;

   /**
    * Converts dp to pixels with the display density and truncates the result. For example, 10 dp
    * at density 2.0 gives 20 px.
    */
   int dpToPx (int dp) {
      return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,this.getResources().getDisplayMetrics());
   }

   /**
    * Marks the status bar translucent and tints it white with dark mode on. It does this only when
    * tintColored is true.
    */
   @TargetApi(Build.VERSION_CODES.KITKAT)
   private void setTranslucentStatusBar (boolean tintColored) {
      if (tintColored) {
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
         StatusBarTinter statusBarTinter = new StatusBarTinter(this);
         statusBarTinter.setStatusBarTintEnabled(true);
         statusBarTinter.setStatusBarTintResource(R.color.white);
         statusBarTinter.setStatusBarDarkMode(true,this);
      }
   }

   private void setupSlipMenu () {
      this.menuListView.setMenuCreator(new ApkSlipMenuCreator(this));
      this.menuListView.setOnMenuItemClickListener(new ApkSlipItemClickListener(this));
      this.menuListView.setOnSwipeListener(new ApkSlipListener(this));
   }

   final void finishWithAnimation () {
      this.finish();
      this.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
   }

   /**
    * Sums the lengths of all listed files; File.length returns 0 for a missing file. If the
    * formatted total is "0B", the first hint is shown. Otherwise the second hint is shown followed
    * by the size. The available-storage text always comes first.
    */
   private String getFileSizeText () {
      long totalSize = 0;
      for (int index = 0; index < this.fileList.size(); ++index) {
         totalSize += new File((String) this.fileList.get(index)).length();
      }
      return StorageUtils.getAvailableStorage(this.context) + (FileTypeUtils.formatSize(totalSize).equals("0B") ? this.getString(R.string.file_apk_hint) : this.getString(R.string.file_apk_hint2) + FileTypeUtils.formatSize(totalSize));
   }

   /**
    * index must be the position of filePath in fileList, because the entry is removed by index
    * rather than by value. The entry is dropped and the adapter notified before the file itself is
    * deleted. If the file is absent, the list stays unchanged and a not-found message is shown.
    */
   public void deleteFile (String filePath,int index) {
      File file = new File(filePath);
      if (file.exists()) {
         this.fileList.remove(index);
         this.adapter.notifyDataSetChanged();
         file.delete();
         Toast.makeText(this.context,R.string.file_delete_ok,Toast.LENGTH_SHORT).show();
         this.sizeView.setText(this.getFileSizeText());
      } else {
         Toast.makeText(this.context,R.string.file_nonentity,Toast.LENGTH_SHORT).show();
      }
   }

   public void initViews () {
      ((TextView) this.findViewById(R.id.title_tv)).setText(R.string.file_apk_title);
      this.menuListView = (SlipMenuListView) this.findViewById(R.id.zip_listview);
      this.exitView = (TextView) this.findViewById(R.id.zip_exit_tv);
      this.sizeView = (TextView) this.findViewById(R.id.zip_size_tv);
      this.exitView.setOnClickListener(new ApkBackClickListener(this));
      // A null result becomes an empty list, so the size loop, the adapter and the later pruning
      // all work on zero entries.
      this.fileList = FileFragmentActivity.getApkFiles();
      if (this.fileList == null) {
         this.fileList = new ArrayList<String>();
      }
      this.sizeView.setText(this.getFileSizeText());
      this.adapter = new FileListAdapter(this.context,this.fileList,"apk");
      this.menuListView.setAdapter(this.adapter);
      this.menuListView.setOnItemClickListener(new ApkFileItemClickListener(this));
      this.setupSlipMenu();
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
      // The content view must be set before initViews looks up its views. context must also be
      // assigned first, because getFileSizeText and the adapter use it.
      this.setContentView(R.layout.zip_fragmentactivity);
      this.context = this;
      this.initViews();
      WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
      // With night mode on, a brightness of 0.0 dims this window to the minimum. A value of -1
      // removes the override, so the window follows the system brightness.
      if (DownloadController.getInstance().getPreferences().getBoolean("NightSettings",false)) {
         layoutParams.screenBrightness = 0.0f;
      } else {
         layoutParams.screenBrightness = -1.0f;
      }
      this.getWindow().setAttributes(layoutParams);
   }

   @Override
   public boolean onKeyDown (int keyCode,KeyEvent keyEvent) {
      // Back finishes with the zoom transition on key down. The event is still passed to super.
      if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
         this.finishWithAnimation();
      }
      return super.onKeyDown(keyCode,keyEvent);
   }

   @Override
   protected void onResume () {
      super.onResume();
      // Drop missing files, restarting the scan after each removal
      for (int index = 0; index < this.fileList.size(); ++index) {
         if (new File((String) this.fileList.get(index)).exists()) {
            continue;
         }
         // Setting index to -1 lets the loop's ++ restart it at 0. With [a, gone, c], the entry
         // gone is removed at index 1 and the scan rechecks a and then c, so no entry is skipped
         // after the list shifts.
         this.fileList.remove(index);
         index = -1;
      }
      // Once pruning is done, the adapter and the header are both refreshed, even if nothing was
      // removed.
      this.adapter.notifyDataSetChanged();
      this.sizeView.setText(this.getFileSizeText());
   }
}
