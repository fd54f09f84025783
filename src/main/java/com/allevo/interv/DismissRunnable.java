/*
 * Calls OAD's static dismissNow with the dialog it was built for.
 */
package com.allevo.interv;

/** Closes the ad once its closing animation has run. */
final class DismissRunnable implements Runnable {

	final OAD oad;

	DismissRunnable(OAD oad) {
		this.oad = oad;
	}

	@Override
	public final void run() {
		OAD.dismissNow(oad);
	}
}
