/*
 * TimerTask on DownloadTask's timer. Each tick sends message 0 so the notification shows current
 * progress, flipping dotFlag to alternate a two- or three-dot suffix in obj. Once progress reaches
 * 100 it cancels the timer and sends message 1 for the completed state.
 */
package com.talnolix.cp;

import android.os.Message;

import java.util.TimerTask;

final class DownloadProgressTask extends TimerTask {
    final DownloadTask downloadTask;
    
    DownloadProgressTask(DownloadTask downloadTask) {
    	this.downloadTask = downloadTask;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 0;
       if(this.downloadTask.dotFlag)
       {
    	   this.downloadTask.dotFlag=false;
       	message.obj = this.downloadTask.progress + "..";
       }else{
    	   this.downloadTask.dotFlag=true;
       	message.obj = this.downloadTask.progress + "...";
       }

        this.downloadTask.handler.sendMessage(message);
        
        /*  在进度参数全部下载完成后，关闭定时器  Timer.  */
        if(this.downloadTask.progress==100)
        {
        	this.downloadTask.timer.cancel();
        	message.what=1;
        	this.downloadTask.handler.sendEmptyMessage(1);
        }
    }
}
