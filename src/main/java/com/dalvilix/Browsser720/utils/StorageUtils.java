/*
 * Reports external storage space, keeps one shared progress dialog, and finds or creates the
 * browser's folders on external storage. It also has helpers for file names from URLs, recursive
 * file sizes and listing bookmark exports. The getters for the config, icons, json, downloads and
 * bookmark-exports folders build on getAppDirectory, and getScreenshotsDirectory builds on
 * getPhotoDirectory. Each returns null when its base is null and otherwise makes its subfolder if
 * it is missing. showProgress and dismissProgress share the static progressDialog field.
 */
package com.dalvilix.Browsser720.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StorageUtils {

    public static String getStorageInfo(Context context) {
        String storageText = "无SD卡";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            // Byte counts are block count times block size in long arithmetic, e.g. 1,000,000 free
            // blocks of 4096 bytes give 4,096,000,000 bytes, which are then formatted for display.
            // Unmounted storage keeps the no-SD-card text.
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            long totalBlockCount = sf.getBlockCount();
            String availSize = Formatter
                    .formatFileSize(context, availCount * blockSize);
            String totalSize = Formatter
                    .formatFileSize(context, totalBlockCount * blockSize);
            storageText = "可用 " + availSize + "/共 " + totalSize;
        }
        return storageText;
    }

    private static String hexDigits = "0123456789ABCDEF";
    /**
     * Holds the dialog from the last showProgress call and becomes null once it is dismissed.
     */
    private static Dialog progressDialog;

    /**
     * 显示通用loading界面
     *
     * @param context  上下文
     * @param title    标题
     * @param message  提示内容
     */
    public static final void showProgress(Context context, String title,
            String message) {
        // Any dialog still shown from an earlier call is closed first, so the field never loses
        // track of an open one.
        dismissProgress();
        // A null or empty title or message falls back to the default please-wait and loading
        // texts.
        progressDialog = ProgressDialog.show(context, TextUtils.isEmpty(title)
                ? "请稍候" : title,
                TextUtils.isEmpty(message) ? "正在加载..." : message);
    }

    public static final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static boolean isFlagOff(String flag) {
        // True for an empty flag or one not starting with '1', e.g. "1" and "10" give false, while
        // "0" and "" give true.
        return flag.isEmpty() || '1' != flag.charAt(0);
    }

    /**
     * 获取SD卡可用空间大小
     *
     * @param context 上下文
     * @return 可用空间描述，无SD卡时返回提示
     */
    public static String getAvailableStorage(Context context) {
        // Same block arithmetic as getStorageInfo, but reports only the free space.
        String storageText = "无SD卡";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            String availSize = Formatter
                    .formatFileSize(context, availCount * blockSize);
            storageText = "可用 " + availSize;
        }
        return storageText;
    }

    public static double getSizeKb(File file) {
        // Sums file lengths recursively in KB as a double, e.g. a 1536-byte file gives 1.5.
        // Directories add only their contents, and a missing path logs an error and counts as 0.
        if (file.exists()) {
            if (file.isDirectory()) {
                double size = 0;
                File[] files = file.listFiles();
                for (File f : files) {
                    size = size + getSizeKb(f);
                }
                return size;
            } else {
                return (double) file.length() / 1024;
            }
        } else {
            Logger.error("IOUtils", "文件或者文件夹不存在，请检查路径是否正确！");
            return 0.0;
        }
    }

    public static File getAppDirectory() {
        File appFolder = null;
        String sdStatus = Environment.getExternalStorageState();
        // The 720Browser folder is made only when storage is mounted and its root is writable;
        // otherwise null is returned.
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();
            if (sdDir.canWrite()) {
                appFolder = new File(sdDir, "720Browser");
                if (!appFolder.exists())
                    appFolder.mkdir();
            }
        }
        return appFolder;
    }

    public static File getPicCacheDirectory(Context context) {
        File cacheDir;
        String sdStatus = Environment.getExternalStorageState();
        // Uses the app's external cache when storage is mounted or built in, otherwise the
        // internal cache, and puts a pic subfolder under it.
        if (sdStatus.equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }

        File picCacheDir = new File(cacheDir, "pic");
        if (!picCacheDir.exists()) picCacheDir.mkdir();

        return picCacheDir;
    }

    public static String getFileNameFromUrl(String url) {
        String result;
        try {
            // Decodes first, then drops any query and keeps what follows the last slash, e.g.
            // "a/b%20c.png?x=1" gives "b c.png". A path ending in a slash gives an empty name.
            url = URLDecoder.decode(url, "utf-8");
            int indexOfQm = url.indexOf("?");
            if (indexOfQm != -1) {
                url = url.substring(0, indexOfQm);
            }
            result = url.substring(url.lastIndexOf("/") + 1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = "unknownfilename.temp";
        }
        return result;
    }

    public static File getPhotoDirectory() {
        File photoFolder = null;
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();
            if (sdDir.canWrite()) {
                // Photo sits at the storage root, under the same mounted and writable checks as
                // getAppDirectory.
                photoFolder = new File(sdDir, "Photo");
                if (!photoFolder.exists())
                    photoFolder.mkdir();
            }
        }
        return photoFolder;
    }

    public static String getTempFileName(String url) {
        // For example, "a/f.zip?v=2" gives "f.zip.temp".
        return getFileNameFromUrl(url) + ".temp";
    }

    public static File getConfigDirectory() {
        File appFolder = getAppDirectory();
        if (appFolder != null) {
            File targetfolder = new File(appFolder, "config");
            if (!targetfolder.exists())
                targetfolder.mkdir();
            return targetfolder;
        } else {
            return null;
        }
    }

    public static File getIconsDirectory() {
        File appFolder = getAppDirectory();
        if (appFolder != null) {
            File targetfolder = new File(appFolder, "icons");
            if (!targetfolder.exists())
                targetfolder.mkdir();
            return targetfolder;
        } else {
            return null;
        }
    }

    public static File getJsonDirectory() {
        File appFolder = getAppDirectory();
        if (appFolder != null) {
            File targetfolder = new File(appFolder, "json");
            if (!targetfolder.exists())
                targetfolder.mkdir();
            return targetfolder;
        } else {
            return null;
        }
    }

    public static File getScreenshotsDirectory() {
        File photoFolder = getPhotoDirectory();
        if (photoFolder != null) {
            // Screenshots live under Photo, not under the 720Browser folder.
            File targetfolder = new File(photoFolder, "Screenshots");
            if (!targetfolder.exists())
                targetfolder.mkdir();
            return targetfolder;
        } else {
            return null;
        }
    }

    public static File getDownloadsDirectory() {
        File appFolder = getAppDirectory();
        if (appFolder != null) {
            File targetfolder = new File(appFolder, "downloads");
            if (!targetfolder.exists())
                targetfolder.mkdir();
            return targetfolder;
        } else {
            return null;
        }
    }

    public static File getBookmarkExportsDirectory() {
        File appFolder = getAppDirectory();
        if (appFolder != null) {
            File targetfolder = new File(appFolder, "bookmarks-exports");
            if (!targetfolder.exists())
                targetfolder.mkdir();
            return targetfolder;
        } else {
            return null;
        }
    }

    public static List listBookmarkExportFiles() {
        List result = new ArrayList();

        File targetfolder = getBookmarkExportsDirectory();
        if (targetfolder != null) {
            // Only names passing XmlFileFilter are collected. The list is sorted with
            // ReverseStringComparator and is empty when the folder is unavailable.
            File[] files = targetfolder.listFiles(new XmlFileFilter());
            for (File f : files) result.add(f.getName());
        }
        Collections.sort(result, new ReverseStringComparator());
        return result;
    }
}
