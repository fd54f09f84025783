/*
 * A Thread that streams the APK at url into saveDir as appName.apk. From the start, a Timer runs
 * DownloadProgressTask every second, reading the progress field that this thread updates. The
 * fields are package-visible so DownloadStartToast, DownloadProgressTask and DownloadHandler can
 * use the notification, the ids and the progress. On success a "download" report is sent; on any
 * failure the timer is cancelled and the stack trace is printed.
 */
package com.talnolix.cp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;

import com.common.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

/**
 * Downloads the advertised app's APK into the download folder; DownloadProgressTask shows the progress
 * each second and DownloadHandler the finished download, whose notification opens the installer.
 */
final class DownloadTask extends Thread {

	Notification notification;
	Context context;
	String appName;
	/**
	 * Percent done: 0 to 99 while bytes arrive, and 100 only once the file is closed.
	 */
	int progress = 0;
	PendingIntent contentIntent;
	NotificationManager notificationManager;
	int notifyId;
	String saveDir;
	boolean dotFlag = false;
	Handler handler;
	Timer timer;
	private final String url;
	private final String adId;
	private final String trackId;

	DownloadTask(Context context, String url, int notifyId, String appName, String adId, String trackId,
			Notification notification, PendingIntent contentIntent) {
		this.context = context;
		this.url = url;
		this.notifyId = notifyId;
		this.appName = appName;
		this.adId = adId;
		this.trackId = trackId;
		this.notification = notification;
		this.contentIntent = contentIntent;
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		this.saveDir = StorageUtils.getDownloadDir(context);
		this.handler = new DownloadHandler(this);
	}

	@Override
	public final void run() {
		// The start toast is posted to the handler rather than shown from this worker thread.
		handler.post(new DownloadStartToast(this));
		timer = new Timer();
		timer.schedule(new DownloadProgressTask(this), 0, 1000);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// getContentLength gives -1 when the server sends no length, and then progress stays 0
			// until the end.
			int length = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(new File(saveDir, appName + ".apk"));
			byte[] buffer = new byte[8192];
			int done = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				if (length > 0) {
					// The scale is 99, so 100 is kept for a finished file; with length 1000 and
					// 500 bytes done, progress is 49. The long multiply avoids int overflow, since
					// 30,000,000 bytes times 99 exceeds Integer.MAX_VALUE.
					progress = (int) (done * 99L / length);
				}
			}
			out.close();
			in.close();
			// Set only after both streams close, marking completion for the progress task.
			progress = 100;
			AdUtils.report("download", adId, trackId);
		} catch (Exception e) {
			timer.cancel();
			e.printStackTrace();
		}
	}
}
