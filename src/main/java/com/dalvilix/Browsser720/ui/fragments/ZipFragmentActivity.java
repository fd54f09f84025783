/*
 * Lists archive file paths from FileFragmentActivity.getZipFiles in a swipe-menu list, above a
 * text line with the available storage and the total size of the listed files. onCreate sets the
 * status bar, full screen and night brightness from the DownloadController preferences around
 * initViews. initViews finds the views, builds the adapter on filePaths and wires the list
 * listeners. deleteFile and onResume both change filePaths, then notify the adapter and recompute
 * the size text, which keeps list and text in step. The back key and the exit view both close with
 * the zoom transition.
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

public class ZipFragmentActivity extends FragmentActivity {
    private SlipMenuListView listView;
    private TextView exitView;
    private TextView sizeView;
    /**
     * Raw list of String paths, cast on each read; the adapter is built on this same list, so
     * changes here must be followed by notifyDataSetChanged.
     */
    ArrayList filePaths;
    private FileListAdapter adapter;
    Context context;

    /**
     * Converts density-independent pixels with the screen's display metrics; for example, 10 dp at
     * density 2.0 gives 20, and fractions are cut off by the int cast.
     */
    int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // Does nothing when on is false; the flag needs KitKat, which onCreate checks before
        // calling.
        if (on) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarTinter tinter = new StatusBarTinter(this);
            tinter.setStatusBarTintEnabled(true);
            tinter.setStatusBarTintResource(R.color.white);
            tinter.setStatusBarDarkMode(true, this);
        }
    }

    private void setupListView() {
        listView.setMenuCreator(new ZipSlipMenuCreator(this));
        listView.setOnMenuItemClickListener(new ZipSlipItemClickListener(this));
        listView.setOnSwipeListener(new ZipSlipListener(this));
    }

    /**
     * The transition call follows finish so it applies to this closing.
     */
    final void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

    /**
     * Adds up the file lengths; File.length gives 0 for a missing file. When the formatted total
     * is "0B", the first hint follows the storage text; otherwise the second hint and the
     * formatted total follow it.
     */
    private String getTotalSizeText() {
        long total = 0;
        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File((String) filePaths.get(i));
            total += file.length();
        }
        return StorageUtils.getAvailableStorage(context) + (FileTypeUtils.formatSize(total).equals("0B") ? this.getString(R.string.file_zip_hint) : getString(R.string.file_zip_hint2) + FileTypeUtils.formatSize(total));
    }

    /**
     * position must be the index of filePath in filePaths; the entry leaves the list and adapter
     * before the file is deleted.
     */
    public void deleteFile(String filePath, int position) {
        File file = new File(filePath);
        if (file.exists()) {
            filePaths.remove(position);
            adapter.notifyDataSetChanged();
            file.delete();
            Toast.makeText(context, R.string.file_delete_ok, Toast.LENGTH_SHORT).show();
            sizeView.setText(getTotalSizeText());
        } else {
            Toast.makeText(context, R.string.file_nonentity, Toast.LENGTH_SHORT).show();
        }
    }

    public void initViews() {
        TextView titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText(R.string.file_zip_title);
        listView = (SlipMenuListView) findViewById(R.id.zip_listview);
        exitView = (TextView) findViewById(R.id.zip_exit_tv);
        sizeView = (TextView) findViewById(R.id.zip_size_tv);
        exitView.setOnClickListener(new ZipBackClickListener(this));

        // A null result becomes an empty list, so the size text and the adapter always have a list
        // to read.
        filePaths = FileFragmentActivity.getZipFiles();
        if (filePaths == null) {
            filePaths = new ArrayList();
        }
        // Set before the adapter is built, and uses context, which onCreate assigns before calling
        // initViews.
        sizeView.setText(getTotalSizeText());
        adapter = new FileListAdapter(context, filePaths, "zip");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ZipFileItemClickListener(this));
        setupListView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            setTranslucentStatus(true);
        /*
         * 取消状态栏
		 */
        boolean fullScreen = DownloadController.getInstance().getPreferences()
                .getBoolean("GeneralFullScreen", false);
        // Full screen is read once here; a change made while this screen is open does not apply to
        // it.
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.zip_fragmentactivity);
        // Must come before initViews, which hands context to StorageUtils, the adapter and the
        // toasts; setContentView must come first too, for findViewById.
        context = this;
        initViews();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (DownloadController.getInstance().getPreferences()
                .getBoolean("NightSettings", false)) {
            // Night mode sets the window to its lowest brightness; -1 removes the override so the
            // system brightness applies.
            layoutParams.screenBrightness = 0f;
        } else {
            layoutParams.screenBrightness = -1f;
        }
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Closes only on the key-down event; every event still goes on to super.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                closeWithAnimation();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting i to -1 restarts the scan at 0 after each removal, so no path is skipped when
        // later ones shift down. Example: [a, b, c] with b missing removes b at i = 1, then checks
        // a and c again.
        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File((String) filePaths.get(i));
            if (!file.exists()) {
                filePaths.remove(i);
                i = -1;
            }
        }
        adapter.notifyDataSetChanged();
        sizeView.setText(getTotalSizeText());
    }
}
