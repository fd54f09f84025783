/*
 * Runs on the Timer's thread, so it posts OAD's showCloseButton runnable to the dialog's handler
 * instead of touching views itself.
 */
package com.allevo.interv;

import java.util.TimerTask;

/** After its delay, has the main thread show the close button. */
final class CloseButtonTimerTask extends TimerTask {

	final OAD oad;

	CloseButtonTimerTask(OAD oad) {
		this.oad = oad;
	}

	@Override
	public final void run() {
		oad.handler.post(oad.showCloseButton);
	}
}
