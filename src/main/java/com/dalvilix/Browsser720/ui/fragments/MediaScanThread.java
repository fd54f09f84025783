/*
 * Background thread that fills FileFragmentActivity's static file lists. It first replaces the
 * audio, video and image lists with the results of FileTypeUtils.getMediaFiles. It then runs one
 * query over the external MediaStore files table and sorts existing paths into the document,
 * archive and APK lists. Every path added to those three is followed by an empty message with what
 * 666 to the activity's handler. run reads the activity's context and handler, so both must be set
 * before the thread starts.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import com.dalvilix.Browsser720.utils.FileTypeUtils;
import com.dalvilix.Browsser720.utils.Logger;

class MediaScanThread extends Thread {
    final FileFragmentActivity activity;
    MediaScanThread(FileFragmentActivity fragmentActivity) {
        activity = fragmentActivity;
    }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void run() {
            // These three fields get new values, while the three lists below are cleared and
            // refilled in place.
            FileFragmentActivity.audioFiles = FileTypeUtils.getMediaFiles(activity.context, "audio");
            FileFragmentActivity.videoFiles = FileTypeUtils.getMediaFiles(activity.context, "video");
            FileFragmentActivity.imageFiles = FileTypeUtils.getMediaFiles(activity.context, "img");
            Cursor cursor = null;
            try {
                // There is no selection and no sort order, so every external file row is fetched
                // in the store's own order.
                cursor = activity.context.getContentResolver().query(
                        MediaStore.Files.getContentUri("external"),
                        new String[]{MediaStore.Images.Media._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE},
                        null, null, null);
                // The path column index is looked up once and then used for every row.
                int pathColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                // Cleared right before the loop, so a new scan never keeps paths from an earlier
                // one.
                FileFragmentActivity.apkFiles.clear();
                FileFragmentActivity.documentFiles.clear();
                FileFragmentActivity.zipFiles.clear();
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(pathColumn);
                    // The tests run in order, so a path that counts as a document is never tested
                    // as an archive or APK, and each path lands in at most one list; rows whose
                    // file no longer exists are skipped.
                    if (FileTypeUtils.isDocument(filePath)) {// 文档文件
                        if (FileTypeUtils.fileExists(filePath)) {
                            FileFragmentActivity.documentFiles.add(filePath);
                            activity.handler.sendEmptyMessage(666);
                        }
                    } else if (FileTypeUtils.isArchive(filePath)) {// 压缩文件
                        if (FileTypeUtils.fileExists(filePath)) {
                            FileFragmentActivity.zipFiles.add(filePath);
                            activity.handler.sendEmptyMessage(666);
                        }
                    } else if (FileTypeUtils.isApk(filePath)) {// 安装包
                        if (FileTypeUtils.fileExists(filePath)) {
                            FileFragmentActivity.apkFiles.add(filePath);
                            activity.handler.sendEmptyMessage(666);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log("System.out.print",
                        "com.dalvilix.Browsser720.ui.fragments.FileFragmentActivity获取数据失败");
            } finally {
                // Closing is tried whenever a cursor was obtained, and a failure while closing is
                // ignored.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ex) {
                    }
                }
            }
        }

}
