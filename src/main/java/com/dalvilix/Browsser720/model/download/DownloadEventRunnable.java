package com.dalvilix.Browsser720.model.download;

import com.dalvilix.Browsser720.events.EventDispatcher;

/**
 * Dispatches one of a download's events on the thread it is posted to.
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
		EventDispatcher.getInstance().dispatch(event, task);
	}
}
