/*
 * Shows a storage summary and per-category file counts (APK, image, video, audio, document,
 * archive) and opens a list screen for each category. The six category lists are static, so they
 * outlive this activity, and other screens read them through the static getters.
 * ImgFragmentActivity, for example, edits the same image list object. initViews starts a
 * MediaScanThread that is given this activity. While that thread is alive, each open method shows
 * a toast instead of launching its list screen. onResume redraws the counts from the static lists,
 * so changes made in a list screen show when the user returns.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.utils.StatusBarTinter;
import com.dalvilix.Browsser720.utils.StorageUtils;

import java.util.ArrayList;

/**
 * 文件夹
 * 
 */
public class FileFragmentActivity extends android.support.v4.app.FragmentActivity implements View.OnClickListener {

	/**
	 * Set in onCreate just before initViews; the open methods use it for their toasts and intents.
	 */
	Context context;

	private TextView exitTv, sdSizeTv, apkNumTv, imgNumTv, videoNumTv,
			musicNumTv, documentNumTv, zipNumTv;

	private LinearLayout apkFileLayout, imgFileLayout, videoFileLayout,
			musicFileLayout, documentFileLayout, zipFileLayout;

	private ImageView iconImage;

	// 扫描程序
	private MediaScanThread scanThread = null;

	/**
	 * Created together with the activity object, before onCreate runs, and given this instance.
	 */
	Handler handler = new FileHandler(this);

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setStatusBarTint(boolean status) {
		if (status) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			StatusBarTinter tinter = new StatusBarTinter(this);
			tinter.setStatusBarTintEnabled(true);
			tinter.setStatusBarTintResource(R.color.white);
			tinter.setStatusBarDarkMode(true, this);
		}
	}

	/**
	 * Passing false only sets the zoom transition without finishing; onKeyDown passes true to
	 * close the screen.
	 */
	private void closeActivity(boolean isBackActivity) {
		if (isBackActivity) {
			finish();
		}
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	/**
	 * These lists are shared by every instance and by every screen that calls the getters. The
	 * getters return these same list objects rather than copies, so removals made elsewhere change
	 * the counts shown here.
	 */
	static ArrayList apkFiles = new ArrayList();
	static ArrayList documentFiles = new ArrayList();
	static ArrayList zipFiles = new ArrayList();
	static ArrayList audioFiles = new ArrayList();
	static ArrayList videoFiles = new ArrayList();
	static ArrayList imageFiles = new ArrayList();

	public static ArrayList getApkFiles() {
		return apkFiles;
	}

	public static ArrayList getDocumentFiles() {
		return documentFiles;
	}

	public static ArrayList getZipFiles() {
		return zipFiles;
	}

	public static ArrayList getAudioFiles() {
		return audioFiles;
	}

	public static ArrayList getVideoFiles() {
		return videoFiles;
	}

	public static ArrayList getImageFiles() {
		return imageFiles;
	}

	private void openImageList() {
		// scanThread is assigned in initViews, so every open method depends on initViews having
		// run. While the scan is still running, only the toast appears and no screen opens.
		if (scanThread.isAlive()) {
			Toast.makeText(context, R.string.menu_scanfile, Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent intent = new Intent(context, ImgFragmentActivity.class);
			// Request code 5 is shared by the image, audio, video and document screens, while
			// archives use 6 and APKs use 1.
			startActivityForResult(intent, 5);
		}
	}

	private void openAudioList() {
		if (scanThread.isAlive()) {
			Toast.makeText(context, R.string.menu_scanfile, Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent intent = new Intent(context, AudioFragmentActivity.class);
			startActivityForResult(intent, 5);
		}
	}

	private void openVideoList() {
		if (scanThread.isAlive()) {
			Toast.makeText(context, R.string.menu_scanfile, Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent intent = new Intent(context, VideoFragmentActivity.class);
			startActivityForResult(intent, 5);
		}
	}

	private void openDocumentList() {
		if (scanThread.isAlive()) {
			Toast.makeText(context, R.string.menu_scanfile, Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent intent = new Intent(context, DocumentFragmentActivity.class);
			startActivityForResult(intent, 5);
		}
	}

	private void openZipList() {
		if (scanThread.isAlive()) {
			Toast.makeText(context, R.string.menu_scanfile, Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent intent = new Intent(context, ZipFragmentActivity.class);
			startActivityForResult(intent, 6);
		}
	}

	private void openApkList() {
		if (scanThread.isAlive()) {
			Toast.makeText(context, R.string.menu_scanfile, Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent intent = new Intent(context, ApkFragmentActivity.class);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Each count is the current size of the matching static list, turned into text by string
	 * concatenation; for example, 12 APK entries show as "12".
	 */
	final void updateCounts() {
		apkNumTv.setText(apkFiles.size() + "");
		imgNumTv.setText(imageFiles.size() + "");
		videoNumTv.setText(videoFiles.size() + "");
		musicNumTv.setText(audioFiles.size() + "");
		documentNumTv.setText(documentFiles.size() + "");
		zipNumTv.setText(zipFiles.size() + "");
	}

	public void initViews() {
		exitTv = (TextView) findViewById(R.id.file_exit);
		exitTv.setOnClickListener(this);

		sdSizeTv = (TextView) findViewById(R.id.sd_size_tv);
		iconImage = (ImageView) findViewById(R.id.img_icon_img);

		apkNumTv = (TextView) findViewById(R.id.apk_num_tv);
		imgNumTv = (TextView) findViewById(R.id.img_num_tv);
		videoNumTv = (TextView) findViewById(R.id.video_num_tv);
		musicNumTv = (TextView) findViewById(R.id.music_num_tv);
		documentNumTv = (TextView) findViewById(R.id.document_num_tv);
		zipNumTv = (TextView) findViewById(R.id.zip_num_tv);

		apkFileLayout = (LinearLayout) findViewById(R.id.apk_file_ll);
		apkFileLayout.setOnClickListener(this);

		imgFileLayout = (LinearLayout) findViewById(R.id.img_file_ll);
		imgFileLayout.setOnClickListener(this);

		videoFileLayout = (LinearLayout) findViewById(R.id.video_file_ll);
		videoFileLayout.setOnClickListener(this);

		musicFileLayout = (LinearLayout) findViewById(R.id.music_file_ll);
		musicFileLayout.setOnClickListener(this);

		documentFileLayout = (LinearLayout) findViewById(R.id.document_file_ll);
		documentFileLayout.setOnClickListener(this);

		zipFileLayout = (LinearLayout) findViewById(R.id.zip_file_ll);
		zipFileLayout.setOnClickListener(this);

		// The storage summary is written once here. The scan starts last, after every view and
		// click listener is in place.
		sdSizeTv.setText(StorageUtils.getStorageInfo(this));
		scanThread = new MediaScanThread(this);
		scanThread.start();
	}

	@Override
	public void onClick(View v) {
		// The exit view finishes the screen, and each category view goes through its open method,
		// which may only show the still-scanning toast.
		switch (v.getId()) {
		case R.id.file_exit:
			finish();
			break;
		case R.id.apk_file_ll:
			openApkList();
			break;
		case R.id.img_file_ll:
			openImageList();
			break;
		case R.id.video_file_ll:
			openVideoList();
			break;
		case R.id.music_file_ll:
			openAudioList();
			break;
		case R.id.document_file_ll:
			openDocumentList();
			break;
		case R.id.zip_file_ll:
			openZipList();
			break;
		default:
			break;
		}
		// Runs after every branch, including the default, so the zoom transition is set even when
		// nothing was opened.
		closeActivity(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setStatusBarTint(true);
		}
		SharedPreferences settings = DownloadController.getInstance()
				.getPreferences();
		boolean fullScreen = settings.getBoolean("GeneralFullScreen", false);
		if (fullScreen) {
			// 取消状态栏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		setContentView(R.layout.file_fragmentactivity);
		context = this;
		// initViews starts a new scan thread, so a scan begins on every onCreate, including when
		// the activity is re-created.
		initViews();

		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		boolean isNight = DownloadController.getInstance().getPreferences()
				.getBoolean("NightSettings", false);
		if (isNight) {
			// In night mode, 0f forces the dimmest window brightness; -1f leaves brightness to the
			// system.
			lp.screenBrightness = 0f; /* 夜间模式 */
		} else {
			lp.screenBrightness = -1f; /* 白天模式 */
		}
		getWindow().setAttributes(lp);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// Closes the screen with the zoom transition; the key event still reaches the
				// superclass.
				closeActivity(true);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The counts are refreshed each time the screen returns to the front, so deletions that a
		// list screen made through the shared static lists appear here.
		updateCounts();
	}
}
