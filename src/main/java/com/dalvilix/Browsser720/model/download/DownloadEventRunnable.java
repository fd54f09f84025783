/*
 * For the finished event, the task is added to getTasks(false) only if it was removed from
 * getTasks(true), so a repeated event adds no duplicate. Listeners get the event only after that
 * move.
 */
package com.dalvilix.Browsser720.model.download;

import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.events.EventDispatcher;

/**
 * Dispatches one of a download's events on the thread it is posted to (the main thread, where the
 * download lists are shown); a finished download first moves to the finished list.
 */
class DownloadEventRunnable implements Runnable {
	final DownloadTask task;
	final String event;

	DownloadEventRunnable(DownloadTask task, String event) {
		this.task = task;
		this.event = event;
	}

	@Override
	public void run() {
		if (event.equals("EVT_DOWNLOAD_ON_FINISHED")) {
			DownloadController controller = DownloadController.getInstance();
			if (controller.getTasks(true).remove(task)) {
				controller.getTasks(false).add(task);
			}
		}
		EventDispatcher.getInstance().dispatch(event, task);
	}
}
