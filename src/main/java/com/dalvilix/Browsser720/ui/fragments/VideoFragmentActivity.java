/*
 * Lists video files with swipe menus so the user can open or delete them, under a line showing
 * free storage and the total video size. The path list comes from
 * FileFragmentActivity.getVideoFiles and is shared by fileList and FileListAdapter, so each
 * removal is followed by notifyDataSetChanged and a rebuilt size line. onResume drops entries
 * whose files no longer exist. Item clicks, swipes, menu actions and the back button are handled
 * by helper listener classes that receive this activity.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Window;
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

/**
 * 视频碎片
 */
public class VideoFragmentActivity extends FragmentActivity{
	Context context;
	private TextView closeButton,sizeText;
	private SlipMenuListView menuListView;
	private FileListAdapter fileAdapter;
	/**
	 * Raw list of path strings; buildSizeText and onResume cast each element to String.
	 */
	ArrayList fileList;
	/**
	 * Scales by display density and truncates; for example, 10dp at density 1.5 gives 15 pixels.
	 */
	int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setStatusBarTint(boolean tintColored) {
		Window win = this.getWindow();
		if(tintColored) {
			win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			StatusBarTinter tint = new StatusBarTinter(this);
			tint.setStatusBarTintEnabled(true);
			tint.setStatusBarTintResource(R.color.white);
			tint.setStatusBarDarkMode(true, this);
		}
	}
	private void initMenu(){
		menuListView.setMenuCreator(new VideoSlipMenuCreator(this));
		menuListView.setOnMenuItemClickListener(new VideoSlipItemClickListener(this));
		menuListView.setOnSwipeListener(new VideoSlipListener(this));
	}
	final void finishWithAnim(){
		finish();
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
	/**
	 * Adds up the file lengths; a path that no longer exists adds 0. If the formatted total is
	 * exactly "0B", the empty-state hint is used, otherwise the second hint followed by the size.
	 * The available-storage text goes in front.
	 */
	private String buildSizeText(){
		StringBuilder stringBuilder=new StringBuilder();
		long size=0;
		for(int i=0;i<fileList.size();i++){
			File file=new File((String) fileList.get(i));
			size+=file.length();
		}
		String stateString="";
		if(FileTypeUtils.formatSize(size).equals("0B"))
			stateString=this.getString(R.string.file_video_hint);
		else
			stateString=this.getString(R.string.file_video_hint2)+FileTypeUtils.formatSize(size);
		stringBuilder.append(StorageUtils.getAvailableStorage(context)).append(stateString);
		return stringBuilder.toString();
	}
	/**
	 * position must be the index of filePath in fileList. The entry is removed and the adapter
	 * notified before the file is deleted; if the file is already gone, the list is left as it is
	 * and only a toast is shown.
	 */
	public void deleteFile(String filePath,int position){
		File file=new File(filePath);
		if(file.exists()){
			fileList.remove(position);
			fileAdapter.notifyDataSetChanged();
			file.delete();
			Toast.makeText(context,R.string.file_delete_ok,Toast.LENGTH_SHORT).show();
			sizeText.setText(buildSizeText());
		}else{
			Toast.makeText(context,R.string.file_nonentity,Toast.LENGTH_SHORT).show();
		}
	}
	public void initViews() {
		((TextView)this.findViewById(R.id.title_tv)).setText(R.string.file_video_title);
		menuListView=(SlipMenuListView) findViewById(R.id.zip_listview);
		closeButton = (TextView) findViewById(R.id.zip_exit_tv);
		sizeText = (TextView) findViewById(R.id.zip_size_tv);
		closeButton.setOnClickListener(new VideoBackClickListener(this));
		fileList = FileFragmentActivity.getVideoFiles();
		// A null source becomes an empty list so the size line and the adapter still work.
		if(fileList==null)
			fileList=new ArrayList();        
		sizeText.setText(buildSizeText());
		fileAdapter = new FileListAdapter(context, fileList, "video");
		menuListView.setAdapter(fileAdapter);
		menuListView.setOnItemClickListener(new VideoFileItemClickListener(this));
		initMenu();
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
			setStatusBarTint(true);
        }
		if(DownloadController.getInstance().getPreferences().getBoolean("GeneralFullScreen", false)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.zip_fragmentactivity);
		context = this;
		initViews();
		WindowManager.LayoutParams params=getWindow().getAttributes(); 
		if(DownloadController.getInstance().getPreferences().getBoolean("NightSettings", false)) {
			// Night mode forces the dimmest brightness; -1f restores the system setting.
			params.screenBrightness=0f;
		}else {
			params.screenBrightness=-1f;
		}		
		getWindow().setAttributes(params);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode== KeyEvent.KEYCODE_BACK&& event.getAction()== KeyEvent.ACTION_DOWN)
			finishWithAnim();
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume(){
		super.onResume();
		// After a removal, i is set to -1 so the loop restarts from 0. For example, with [a, b, c]
		// where b is missing, b is removed at i=1 and the scan begins again at a.
		for(int i=0;i<fileList.size();i++){
			File file=new File((String) fileList.get(i));
			if(!file.exists()){
				fileList.remove(i);
				i=-1;
			}
		}
		fileAdapter.notifyDataSetChanged();
		sizeText.setText(buildSizeText());
	}
}
