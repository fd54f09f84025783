/*
 * Static helpers for a file browser: formatting byte counts as B, KB, MB or GB text, reporting
 * whether an app package is installed or has an update, listing existing image, video or audio
 * paths from the media store, classifying file names by extension, and reading a path's name, size
 * and modified time. The name, size and time helpers return an empty string for a null path.
 */
package com.dalvilix.Browsser720.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FileTypeUtils
{
    public static String formatSize(final long length) {
        String s;
        // Thresholds are powers of 1024; a value below 1024, a negative one included, prints as
        // whole bytes with no space, so 1023 gives "1023B".
        if (1024L > length) {
            s = length + "B";
        }
        else if (1048576L > length) {
            // Scales by 100, rounds and divides by 100 to keep at most two decimals: 1536 gives
            // 150, then "1.5 KB".
            s = Math.round(length * 100.0 / 1024.0) / 100.0 + " KB";
        }
        else if (1073741824L > length) {
            s = Math.round(length * 100.0 / 1048576.0) / 100.0 + " MB";
        }
        else {
            // Everything from 1 GiB upward uses GB, as there is no larger unit: 2147483648 gives
            // 200, then "2.0 GB".
            s = Math.round(length * 100.0 / 1.073741824E9) / 100.0 + " GB";
        }
        return s;
    }
    
    /**
     * A package matches when packageName ends with its name. An equal versionCode returns the first
     * message, and a larger versionCode returns the second.
     */
    public static String getInstallStatus(final PackageManager packageManager, final String packageName, final int versionCode) {
        // The flag also lists packages that were uninstalled but kept their data directories.
        for (final PackageInfo packageInfo : packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)) {
            final String installedName = packageInfo.packageName;
            final int installedVersionCode = packageInfo.versionCode;
            // endsWith, not equals, so a requested "com.a.b" also matches an installed "a.b" or
            // "b".
            if (packageName.endsWith(installedName)) {
                if (versionCode == installedVersionCode) {
                    return "已安装";
                }
                // A requested version below the installed one returns nothing here; the loop goes
                // on to later packages and may end with the not-installed message.
                if (versionCode > installedVersionCode) {
                    return "有更新";
                }
            }
        }
        return "未安装";
    }
    
    /**
     * type must be "img", "video" or "audio". Any other value returns an empty list. Paths come from
     * the _data column and are kept only if the file still exists. On any exception the failure is
     * logged and the paths gathered so far are returned.
     */
    public static ArrayList getMediaFiles(final Context context, final String type) {
        Cursor cursor = null;
        final ArrayList<String> list = new ArrayList<String>();
        try {
            final ContentResolver contentResolver = context.getContentResolver();
            if ("img".equals(type)) {
                // The three branches differ only in the media store URI they query.
                cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[0], null, null, null);
                // A null cursor makes moveToNext throw, which the catch below turns into a logged
                // failure returning an empty list.
                while (cursor.moveToNext()) {
                    final String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    if (fileExists(path)) {
                        list.add(path);
                    }
                }
            }
            else if ("video".equals(type)) {
                cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[0], null, null, null);
                while (cursor.moveToNext()) {
                    final String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    if (fileExists(path)) {
                        list.add(path);
                    }
                }
            }
            else if ("audio".equals(type)) {
                cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[0], null, null, null);
                while (cursor.moveToNext()) {
                    final String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    if (fileExists(path)) {
                        list.add(path);
                    }
                }
            }
        }
        catch (Exception ex) {
            Logger.log("System.out.println", "com.dalvilix.Browsser720.utils.FileTypeUtils getMedia()获取失败");
        }
        finally {
            // cursor is null when type matched no branch, or the query threw or returned null.
            if (cursor != null) {
                try {
                    cursor.close();
                }
                catch (Exception ex) {
                    // closing failures are ignored
                }
            }
        }
        return list;
    }
    
    public static boolean isApk(final String fileName) {
        // Lower-cases with the default locale, so "A.APK" matches too.
        return fileName.toLowerCase().endsWith(".apk");
    }
    
    public static boolean isArchive(final String fileName) {
        final String lowerCase = fileName.toLowerCase();
        // Only the final extension counts, so "x.tar.gz" is not an archive.
        return lowerCase.endsWith(".zip") || lowerCase.endsWith(".rar") || lowerCase.endsWith(".tar") || lowerCase.endsWith(".7z");
    }
    
    public static boolean isDocument(final String fileName) {
        final String lowerCase = fileName.toLowerCase();
        return lowerCase.endsWith(".txt") || lowerCase.endsWith(".doc") || lowerCase.endsWith(".docx") || lowerCase.endsWith(".xls") || lowerCase.endsWith(".xlsx") || lowerCase.endsWith(".pdf") || lowerCase.endsWith(".pptx") || lowerCase.endsWith(".ppt");
    }
    
    public static String getFileSize(final String pathname) {
        if (pathname == null) {
            return "";
        }
        // File.length returns 0 for a missing file, so that case prints "0B"; the formatting below
        // matches formatSize.
        final long length = new File(pathname).length();
        String s;
        if (1024L > length) {
            s = length + "B";
        }
        else if (1048576L > length) {
            s = Math.round(length * 100.0 / 1024.0) / 100.0 + " KB";
        }
        else if (1073741824L > length) {
            s = Math.round(length * 100.0 / 1048576.0) / 100.0 + " MB";
        }
        else {
            s = Math.round(length * 100.0 / 1.073741824E9) / 100.0 + " GB";
        }
        return s;
    }
    
    public static String getFileName(final String pathname) {
        if (pathname == null) {
            return "";
        }
        return new File(pathname).getName();
    }
    
    public static String getModifiedTime(final String pathname) {
        if (pathname == null) {
            return "";
        }
        // lastModified is 0 for a missing file, so such a path formats as the epoch in the
        // device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(new Date(new File(pathname).lastModified()));
    }
    
    public static boolean fileExists(final String pathname) {
        // A null pathname makes the File constructor throw NullPointerException, which
        // getMediaFiles's catch absorbs for null _data values.
        return new File(pathname).exists();
    }
}
