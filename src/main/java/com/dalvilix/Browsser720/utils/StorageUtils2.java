package com.dalvilix.Browsser720.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StorageUtils2 {
    /**
     * Returns the size in kilobytes, summing every file under a directory recursively. A missing
     * path logs an error and counts as 0.0; for example, a 3072-byte file gives 3.0.
     */
    public static double getSizeKb(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                double size = 0;
                File[] files = file.listFiles();
                for (File f : files) {
                    size = size + getSizeKb(f);
                }
                return size;
            } else {
                // The cast to double keeps the fraction, so 1536 bytes gives 1.5 rather than 1.
                return (double) file.length() / 1024;
            }
        } else {
            Logger.error("IOUtils", "文件或者文件夹不存在，请检查路径是否正确！");
            return 0.0;
        }
    }

    /**
     * Returns the "720Browser" folder at the root of external storage, creating it if absent. It
     * is null when storage is not mounted or not writable.
     */
    public static File getAppDirectory() {
        File appFolder = null;
        String sdStatus = Environment.getExternalStorageState();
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
        File ExternalCacheDir;
        String sdStatus = Environment.getExternalStorageState();
        // Non-removable storage always uses the external cache. The internal cache is used only
        // when removable storage is not mounted.
        if (sdStatus.equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
            ExternalCacheDir = context.getExternalCacheDir();
        } else {
            ExternalCacheDir = context.getCacheDir();
        }

        File PicCacheDir = new File(ExternalCacheDir, "pic");
        if (!PicCacheDir.exists()) PicCacheDir.mkdir();

        return PicCacheDir;
    }

    public static String getFileNameFromUrl(String url) {
        String result;
        try {
            url = URLDecoder.decode(url, "utf-8");
            int indexOfQm = url.indexOf("?");
            if (indexOfQm != -1) {
                url = url.substring(0, indexOfQm);
            }
            // With no slash, lastIndexOf returns -1, so the whole decoded string is kept.
            result = url.substring(url.lastIndexOf("/") + 1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Fixed name used only if the UTF-8 charset is rejected.
            result = "unknownfilename.temp";
        }
        return result;
    }

    /**
     * Same rules as getAppDirectory, but for a "Photo" folder at the storage root.
     */
    public static File getPhotoDirectory() {
        File appFolder = null;
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();
            if (sdDir.canWrite()) {
                appFolder = new File(sdDir, "Photo");
                if (!appFolder.exists())
                    appFolder.mkdir();
            }
        }
        return appFolder;
    }

    public static String getTempFileName(String url) {
        return getFileNameFromUrl(url) + ".temp";
    }

    /**
     * Each subfolder getter below returns null exactly when its parent folder is null.
     */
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

    /**
     * Screenshots live under the Photo folder, not under the app folder.
     */
    public static File getScreenshotsDirectory() {
        File appFolder = getPhotoDirectory();
        if (appFolder != null) {
            File targetfolder = new File(appFolder, "Screenshots");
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

    /**
     * Returns bare file names, not paths, of the .xml files in the exports folder, sorted in
     * descending order. It is empty when the folder is unavailable.
     */
    public static List listBookmarkExportFiles() {
        List result = new ArrayList();

        File targetfolder = getBookmarkExportsDirectory();
        if (targetfolder != null) {
            File[] files = targetfolder.listFiles(new XmlFileFilter());
            for (File f : files) result.add(f.getName());
        }
        // Descending order, so "b.xml" comes before "a.xml".
        Collections.sort(result, new ReverseStringComparator());
        return result;
    }
}
