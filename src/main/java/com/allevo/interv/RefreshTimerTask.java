package com.allevo.interv;

import java.util.TimerTask;

/** After its delay, has the main thread show the close button. */
final class RefreshTimerTask extends TimerTask {

	final OAD oad;

	RefreshTimerTask(OAD oad) {
		this.oad = oad;
	}

	@Override
	public final void run() {
		oad.handler.post(oad.dismissRunnable);
	}
}
