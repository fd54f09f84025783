package com.dalvilix.Browsser720.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.File;

public class StorageUtils {

    public static String getStorageInfo(Context context) {
        String sb_stroage = "无SD卡";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            android.os.StatFs sf = new android.os.StatFs(sdcardDir.getPath());
            // Bytes are block count times block size. For example, 1,000,000 free blocks of 4096
            // bytes is about 4.1 GB. Long math keeps large cards from overflowing.
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            long totalBlockCount = sf.getBlockCount();
            String availSize = android.text.format.Formatter
                    .formatFileSize(context, availCount * blockSize);
            String totalcount = android.text.format.Formatter
                    .formatFileSize(context, totalBlockCount * blockSize);
            sb_stroage = "可用 " + availSize + "/共 " + totalcount;
        }
        // The no-SD-card text is returned when external storage is not mounted.
        return sb_stroage;
    }

    private static String hexDigits = "0123456789ABCDEF";
    /**
     * Only one progress dialog is tracked at a time.
     */
    private static Dialog progressDialog;

    /**
     * 显示通用loading界面
     *
     * @param context  上下文
     * @param title    标题
     * @param progresse 提示内容
     */
    public static final void showProgress(Context context, String title,
            String progresse) {
        // Any dialog already showing is closed first, so showing again never leaves an orphan.
        dismissProgress();
        // Null or empty title and message fall back to default text.
        progressDialog = ProgressDialog.show(context, TextUtils.isEmpty(title)
                ? "请稍候" : title,
                TextUtils.isEmpty(progresse) ? "正在加载..." : progresse);
    }

    public static final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static boolean isFlagOff(String isClose) {
        // Off unless the first character is '1'. For example, "10" is on, while "0" and "" are
        // off. Null throws.
        return isClose.isEmpty() || '1' != isClose.charAt(0);
    }

    /**
     * 获取SD卡可用空间大小
     *
     * @param context 上下文
     * @return 可用空间描述，无SD卡时返回提示
     */
    public static String getAvailableStorage(Context context) {
        String sb_stroage = "无SD卡";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            String availSize = android.text.format.Formatter
                    .formatFileSize(context, availCount * blockSize);
            sb_stroage = "可用 " + availSize;
        }
        return sb_stroage;
    }


}
