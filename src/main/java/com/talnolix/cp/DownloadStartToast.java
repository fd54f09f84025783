/*
 * Shows a long toast saying the download has started, using the download task's context; it needs
 * a thread with a Looper, such as the main thread.
 */
package com.talnolix.cp;

import android.widget.Toast;

final class DownloadStartToast implements Runnable {
    final DownloadTask downloadTask;

    DownloadStartToast(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public final void run() {
        Toast.makeText(this.downloadTask.context, "应用已经开始下载", Toast.LENGTH_LONG).show();
    }
}
