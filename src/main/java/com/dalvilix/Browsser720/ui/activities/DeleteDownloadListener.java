/*
 * Confirm handler for deleting a download. It derives both the finished file name and the
 * temporary file name from the URL, deletes whichever of them exists in the downloads directory,
 * and then drops the activity's record for that URL.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

import com.dalvilix.Browsser720.utils.StorageUtils;

import java.io.File;

class DeleteDownloadListener implements DialogInterface.OnClickListener {
   final MainActivity activity;
   final String       url;
   
   DeleteDownloadListener(final MainActivity activity, final String url) {
      this.activity = activity;
      this.url = url;
   }
   
   @Override
   public void onClick(final DialogInterface dialog, final int which) {
      final String fileName = StorageUtils.getFileNameFromUrl(this.url);
      final File file = new File(StorageUtils.getDownloadsDirectory(), fileName);
      // Missing files are skipped and the delete result is ignored, so the record is removed even
      // if a file stays on disk.
      if (file.exists()) {
         file.delete();
      }
      final String tempName = StorageUtils.getTempFileName(this.url);
      final File tempFile = new File(StorageUtils.getDownloadsDirectory(), tempName);
      if (tempFile.exists()) {
         tempFile.delete();
      }
      this.activity.removeDownloadRecord(this.url);
   }
}
