/*
 * Must run on the main thread because it changes a view's visibility; it then flags the OAD
 * through markReadyToDismiss.
 */
package com.allevo.interv;

import android.view.View;

/** Shows the close button; from then on closing animates the ad away. */
final class ShowCloseButtonRunnable implements Runnable {

	final OAD oad;

	ShowCloseButtonRunnable(OAD oad) {
		this.oad = oad;
	}

	@Override
	public final void run() {
		oad.closeButton.setVisibility(View.VISIBLE);
		OAD.markReadyToDismiss(oad);
	}
}
