/*
 * Lists the paths in FileFragmentActivity's static image list, shows their total size next to the
 * available storage, and lets the user open or delete entries through a swipe menu. imagePaths is
 * the same list object that FileFragmentActivity.getImageFiles returns. Removals here therefore
 * lower the image count that FileFragmentActivity shows on its next onResume. Both deleteImage and
 * onResume edit that list, notify the adapter and rebuild the size text with buildSizeText. Click,
 * menu and swipe handling sits in separate listener and creator classes that each receive this
 * activity.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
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

/**
 * 图片
 * 
 * 
 */
public class ImgFragmentActivity extends android.support.v4.app.FragmentActivity {
	Context context;

	private TextView exitTv, sizeTv;

	private SlipMenuListView menuListView;

	private FileListAdapter imageAdapter;
	/**
	 * A raw list whose elements are cast to String wherever they are read here, so it must hold
	 * only path strings.
	 */
	ArrayList imagePaths;

	/**
	 * The result is truncated by the int cast. For example, 90 dp at density 2.0 gives 180 px, and
	 * 3 dp at 1.5 gives 4 px.
	 */
	int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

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
	 * Called at the end of initViews, after the adapter has been set on menuListView.
	 */
	private void setupMenu() {
		// set creator
		menuListView.setMenuCreator(new ImgSlipMenuCreator(this));
		// listen for menu item clicks
		menuListView
				.setOnMenuItemClickListener(new ImgSlipItemClickListener(this));

		// set SwipeListener
		menuListView.setOnSwipeListener(new ImgSlipListener(this));
	}

	/**
	 * Package-private, so classes in this package can call it; the zoom transition is set right
	 * after finish.
	 */
	final void exitActivity() {
		this.finish();
		this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	/**
	 * Adds up File.length for every path, which gives 0 for a file that no longer exists. It then
	 * appends one of two texts after the available-storage string: file_img_hint when the
	 * formatted total equals "0B", otherwise file_img_hint2 followed by the formatted total. For
	 * example, an empty list sums to 0 bytes, and if formatSize renders that as "0B", the first
	 * hint is chosen.
	 */
	private String buildSizeText() {
		long size = 0;
		for (int i = 0; i < imagePaths.size(); i++) {
			File file = new File((String) imagePaths.get(i));
			size += file.length();
		}
		return StorageUtils.getAvailableStorage(context)
				+ (FileTypeUtils.formatSize(size).equals("0B") ? getString(R.string.file_img_hint)
						: getString(R.string.file_img_hint2)
								+ FileTypeUtils.formatSize(size));
	}

	/**
	 * position must be the index of filePath in imagePaths. The entry is removed and the adapter
	 * notified before the file is deleted. When the file no longer exists, the list is left
	 * untouched.
	 */
	public void deleteImage(String filePath, int position) {
		File imageFile = new File(filePath);
		// The existence check comes first, so a file already removed elsewhere only produces the
		// file_nonentity toast.
		if (imageFile.exists()) {
			imagePaths.remove(position);
			imageAdapter.notifyDataSetChanged();
			imageFile.delete();
			Toast.makeText(context, R.string.file_delete_ok, Toast.LENGTH_SHORT)
					.show();
			// The size text is rebuilt after the removal, so the deleted file no longer counts
			// toward the total.
			sizeTv.setText(buildSizeText());
		} else {
			Toast.makeText(context, R.string.file_nonentity,
					Toast.LENGTH_SHORT).show();
		}
	}

	public void initViews() {
		TextView title = (TextView) findViewById(R.id.title_tv);
		title.setText(R.string.file_img_title);
		// This screen reuses the archive layout, so its views carry zip_ ids even though they show
		// images.
		menuListView = (SlipMenuListView) findViewById(R.id.zip_listview);
		exitTv = (TextView) findViewById(R.id.zip_exit_tv);
		sizeTv = (TextView) findViewById(R.id.zip_size_tv);
		exitTv.setOnClickListener(new ImgBackClickListener(this));

		imagePaths = FileFragmentActivity.getImageFiles();
		// A null from the getter is replaced with a fresh empty list, which is then no longer
		// shared with FileFragmentActivity.
		if (imagePaths == null) {
			imagePaths = new ArrayList();
		}
		sizeTv.setText(buildSizeText());
		// The adapter gets the same list object, which is why a removal followed by
		// notifyDataSetChanged updates the rows.
		imageAdapter = new FileListAdapter(context, imagePaths, "img");
		menuListView.setAdapter(imageAdapter);

		menuListView.setOnItemClickListener(new ImgItemClickListener(this));
		setupMenu();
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
		setContentView(R.layout.zip_fragmentactivity);
		// context must be set before initViews, which passes it to the adapter and reads it in
		// buildSizeText.
		context = this;
		initViews();

		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		boolean isNight = DownloadController.getInstance().getPreferences()
				.getBoolean("NightSettings", false);
		if (isNight) {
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
				exitActivity();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// drop entries whose files are gone, restarting the scan after each removal
		for (int i = 0; i < imagePaths.size(); i++) {
			File imageFile = new File((String) imagePaths.get(i));
			if (!imageFile.exists()) {
				imagePaths.remove(i);
				// Setting i to -1 makes the loop's i++ restart at index 0. For example, with paths
				// A, B, C where only B is gone: B is removed at i = 1, i becomes -1, and the loop
				// then rechecks A and C from index 0.
				i = -1;
			}
		}
		// The adapter is notified once after the loop rather than after each removal, and the size
		// text is then rebuilt from the pruned list.
		imageAdapter.notifyDataSetChanged();
		sizeTv.setText(buildSizeText());
	}
}
