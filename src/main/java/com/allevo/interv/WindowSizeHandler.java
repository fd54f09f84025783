/*
 * Handles messages on the thread of the looper it was created on and ignores any what other than
 * 1, which calls OAD.updateWindowSize.
 */
package com.allevo.interv;

import android.os.Handler;
import android.os.Message;

/** 1: the picture is in, fit the window to it. */
final class WindowSizeHandler extends Handler {

	final OAD oad;

	WindowSizeHandler(OAD oad) {
		this.oad = oad;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			OAD.updateWindowSize(oad);
		}
	}
}
