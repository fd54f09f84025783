/*
 * Redraws the download notification from DownloadTask's shared fields when DownloadProgressTask
 * sends a message. It runs on the looper of the thread that created it. Message 0 shows
 * "downloading" with the current percentage. Message 1 builds an installer intent for
 * saveDir/appName.apk and stores a new PendingIntent in contentIntent. It then posts a "finished"
 * text, so tapping the notification opens the installer. Other message codes are ignored.
 */
package com.talnolix.cp;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class DownloadHandler extends Handler {
	
	final DownloadTask downloadTask;
	
	DownloadHandler(DownloadTask downloadTask)
	{
		this.downloadTask=downloadTask;
	}

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // The text is built from downloadTask.progress; the dotted string the sender puts
                // in message.obj is not read.
                downloadTask.notification.setLatestEventInfo(downloadTask.context, "正在下载 " + downloadTask.appName + ".apk",
                		"下载已经完成:" + downloadTask.progress + "%", downloadTask.contentIntent);
                downloadTask.notificationManager.notify(downloadTask.notifyId, downloadTask.notification);
                break;
            case 1:
            	Intent intent = new Intent();
        	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        	    intent.setAction(Intent.ACTION_VIEW);
        	    intent.setDataAndType(Uri.fromFile(new File(downloadTask.saveDir + File.separator
        		+ downloadTask.appName + ".apk")), "application/vnd.android.package-archive");
        	    
        	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	    // Replacing contentIntent on the task means any later update also opens the
        	    // installer.
        	    downloadTask.contentIntent= PendingIntent.getActivity(downloadTask.context, 0, intent, 0);
        	    downloadTask.notification.setLatestEventInfo(downloadTask.context, "下载完成 "+downloadTask.appName + ".apk", "下载已经完成:" + downloadTask.progress + "%",downloadTask.contentIntent); 
        	    downloadTask.notificationManager.notify(downloadTask.notifyId, downloadTask.notification);
        	    
                break;
        }
    }
}
