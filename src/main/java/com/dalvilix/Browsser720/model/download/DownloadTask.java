/*
 * start clears the stop flag and runs run on a new thread. run streams the URL into the temp file,
 * passes each whole-percent change to the FileDownlog row, the notification and a progress event,
 * and calls finish only if no stop came. stop and cancel just set a volatile flag that the loop
 * checks before each read. Events go through a main-looper Handler, so listeners run on the main
 * thread.
 */
package com.dalvilix.Browsser720.model.download;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.utils.Logger;
import com.dalvilix.Browsser720.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * One download: the file is written under the downloads folder with ".temp" added and renamed when
 * it is complete. Its FileDownlog row follows the progress, and its start, progress and end are
 * dispatched as events on the main thread.
 */
public class DownloadTask implements Runnable {
	/**
	 * Each task takes the next id at construction, so each task gets its own notification slot.
	 */
	private static int nextNotificationId = 1000;

	private final Context context;
	private final String url;
	private int progress;
	private int length;
	private final boolean update;
	private boolean finished;
	/**
	 * volatile because the download thread writes these while the UI thread reads or sets them.
	 */
	private volatile boolean downloading;
	private volatile boolean stopped;
	private final int notificationId;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public DownloadTask(Context context, String url, int progress, int length, boolean isUpdate, boolean isFinished) {
		this.context = context.getApplicationContext();
		this.url = url;
		this.progress = progress;
		this.length = length;
		this.update = isUpdate;
		this.finished = isFinished;
		this.notificationId = nextNotificationId++;
	}

	public void start() {
		stopped = false;
		downloading = true;
		new Thread(this).start();
	}

	@Override
	public void run() {
		// Every run starts again from byte 0 into a new temp file; the saved progress only seeds
		// the change check.
		File tempFile = new File(StorageUtils.getDownloadsDirectory(), StorageUtils.getTempFileName(url));
		dispatch("EVT_DOWNLOAD_ON_START");
		try {
			URLConnection connection = new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			InputStream in = connection.getInputStream();
			// getContentLength is -1 when the size is unknown; percent then stays 0, and -1 is
			// written to the row.
			length = connection.getContentLength();
			DownloadController.getInstance().updateField(url, "length", length);
			OutputStream out = new FileOutputStream(tempFile);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int read;
				while (!stopped && (read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
					done += read;
					// Example: 4,096,000 of 8,192,000 bytes gives 50; done is a long, so done*100
					// does not overflow on large files.
					int percent = length > 0 ? (int) (done * 100 / length) : 0;
					// Only whole-percent changes cause updates, about 100 per download rather than
					// one per 8 KB buffer.
					if (percent != progress) {
						progress = percent;
						DownloadController.getInstance().updateField(url, "progress", progress);
						notifyProgress();
						dispatch("EVT_DOWNLOAD_ON_PROGRESS");
					}
				}
			} finally {
				out.close();
				in.close();
			}
			// A stopped download skips finish, so the temp file and the row's last progress stay.
			if (!stopped) {
				finish(tempFile);
			}
		} catch (Exception e) {
			// Any failure is only logged; no event is sent, downloading still becomes false, and
			// isPaused then reports true.
			Logger.error("DownloadTask", url + ": " + e);
		}
		downloading = false;
	}

	/** Renames the file and marks the row; the finished event moves the task to the finished list. */
	private void finish(File tempFile) {
		tempFile.renameTo(new File(StorageUtils.getDownloadsDirectory(), StorageUtils.getFileNameFromUrl(url)));
		// Set before notifyProgress so the notification shows the done icon and can be dismissed.
		progress = 100;
		finished = true;
		DownloadController controller = DownloadController.getInstance();
		controller.updateField(url, "progress", 100);
		controller.updateField(url, "isfinish", 1);
		notifyProgress();
		dispatch("EVT_DOWNLOAD_ON_FINISHED");
	}

	private void notifyProgress() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(finished ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_sys_download)
				.setContentTitle(getFileName().replace(".temp", "")).setContentText(progress + "%")
				.setProgress(100, progress, false).setOngoing(!finished).setAutoCancel(finished);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, builder.build());
	}

	private void dispatch(final String event) {
		handler.post(new DownloadEventRunnable(this, event));
	}

	public void stop() {
		stopped = true;
	}

	public void cancel() {
		stop();
	}

	public int getNotificationId() {
		return notificationId;
	}

	/** The name in the downloads folder: with ".temp" until the download is complete. */
	public String getFileName() {
		return finished ? StorageUtils.getFileNameFromUrl(url) : StorageUtils.getTempFileName(url);
	}

	public String getUrl() {
		return url;
	}

	public int getProgress() {
		return progress;
	}

	public int getLength() {
		return length;
	}

	public boolean isUpdate() {
		return update;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isDownloading() {
		return downloading;
	}

	public boolean isPaused() {
		// Also true for a task never started or one that failed.
		return !downloading && !finished;
	}
}
