package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

import com.dalvilix.Browsser720.utils.StorageUtils;

import java.io.File;

class DeleteDownloadListener implements DialogInterface.OnClickListener {
   final MainActivity activity;
   final String       fileName;
   
   DeleteDownloadListener(final MainActivity activity, final String fileName) {
      this.activity = activity;
      this.fileName = fileName;
   }
   
   @Override
   public void onClick(final DialogInterface dialog, final int which) {
      final String mainName = StorageUtils.getFileNameFromUrl(this.fileName);
      final File file = new File(StorageUtils.getDownloadsDirectory(), mainName);
      if (file.exists()) {
         file.delete();
      }
      final String tempName = StorageUtils.getTempFileName(this.fileName);
      final File tempFile = new File(StorageUtils.getDownloadsDirectory(), tempName);
      if (tempFile.exists()) {
         tempFile.delete();
      }
      this.activity.removeDownloadRecord(this.fileName);
   }
}
