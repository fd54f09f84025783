/*
 * Screen that shows the document file paths from FileFragmentActivity.getDocumentFiles() in a
 * SlipMenuListView, with a header of available storage plus the total size of the listed files.
 * Its slip menu is set up with a creator, an item-click listener and a menu-state listener.
 * onCreate applies the tint, full-screen and night-brightness preferences before building the
 * views. onResume removes paths whose files are gone. deleteFile removes one entry and its file.
 * The list is handed to a FileListAdapter tagged "document", and each change is followed by
 * notifyDataSetChanged and a size refresh.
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

public class DocumentFragmentActivity extends FragmentActivity {
   private FileListAdapter adapter;
   Context context;
   ArrayList fileList;
   private SlipMenuListView menuListView;
   private TextView exitView;
   private TextView sizeView;

   /**
    * Multiplies dp by the display density and truncates. For example, 6 dp at density 3.0 gives 18
    * px.
    */
   int dpToPx (int dp) {
      return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,this.getResources().getDisplayMetrics());
   }

   @TargetApi(Build.VERSION_CODES.KITKAT)
   private void setTranslucentStatusBar (boolean tintColored) {
      // Only when tintColored is true does this set the translucent status flag and a white tint
      // with dark mode.
      if (tintColored) {
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
         StatusBarTinter tint = new StatusBarTinter(this);
         tint.setStatusBarTintEnabled(true);
         tint.setStatusBarTintResource(R.color.white);
         tint.setStatusBarDarkMode(true,this);
      }
   }

   private void setupSlipMenu () {
      this.menuListView.setMenuCreator(new DocumentSlipMenuCreator(this));
      this.menuListView.setOnMenuItemClickListener(new DocumentSlipItemClickListener(this));
      // This screen registers a menu-state listener where the APK and audio screens register a
      // swipe listener.
      this.menuListView.setOnMenuStateListener(new DocumentMenuStateListener(this));
   }

   final void finishWithAnimation () {
      this.finish();
      this.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
   }

   /**
    * Totals the lengths of the listed files, and missing files add 0. A "0B" total shows the first
    * document hint. Any other total shows the second hint plus the formatted size, after the
    * available-storage text.
    */
   private String getFileSizeText () {
      long totalSize = 0;
      for (int index = 0; index < this.fileList.size(); ++index) {
         totalSize += new File((String) this.fileList.get(index)).length();
      }
      return StorageUtils.getAvailableStorage(this.context) + (FileTypeUtils.formatSize(totalSize).equals("0B") ? this.getString(R.string.file_document_hint) : this.getString(R.string.file_document_hint2) + FileTypeUtils.formatSize(totalSize));
   }

   /**
    * Removal is by index, so index must be filePath's position in fileList. The adapter is
    * notified before the file is deleted. A missing file leaves the list untouched and shows a
    * not-found message.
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
      ((TextView) this.findViewById(R.id.title_tv)).setText(R.string.file_document_title);
      this.menuListView = (SlipMenuListView) this.findViewById(R.id.zip_listview);
      this.exitView = (TextView) this.findViewById(R.id.zip_exit_tv);
      this.sizeView = (TextView) this.findViewById(R.id.zip_size_tv);
      this.exitView.setOnClickListener(new DocumentBackClickListener(this));
      // If no list is available, an empty one is used so later code never works on null.
      this.fileList = FileFragmentActivity.getDocumentFiles();
      if (this.fileList == null) {
         this.fileList = new ArrayList<String>();
      }
      this.sizeView.setText(this.getFileSizeText());
      this.adapter = new FileListAdapter(this.context,this.fileList,"document");
      this.menuListView.setAdapter(this.adapter);
      this.menuListView.setOnItemClickListener(new DocumentFileItemClickListener(this));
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
      // The layout has to be set before initViews finds its views. context must be set before the
      // size text and the adapter use it.
      this.setContentView(R.layout.zip_fragmentactivity);
      this.context = this;
      this.initViews();
      WindowManager.LayoutParams params = this.getWindow().getAttributes();
      // In night mode the window brightness is forced to 0.0. Otherwise -1 means no override, so
      // the system brightness applies.
      if (DownloadController.getInstance().getPreferences().getBoolean("NightSettings",false)) {
         params.screenBrightness = 0.0f;
      } else {
         params.screenBrightness = -1.0f;
      }
      this.getWindow().setAttributes(params);
   }

   @Override
   public boolean onKeyDown (int keyCode,KeyEvent keyEvent) {
      // Back finishes with the zoom transition on key down, and the event still reaches super.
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
         if (new File((String) this.fileList.get(index)).exists()) continue;
         this.fileList.remove(index);
         // After each removal, -1 plus the ++ sends the scan back to index 0. With [gone, b], gone
         // is removed, b moves to index 0, and the scan checks it next.
         index = -1;
      }
      // The adapter and the header are refreshed once the list holds only existing files.
      this.adapter.notifyDataSetChanged();
      this.sizeView.setText(this.getFileSizeText());
   }
}
