/*
 * One-shot relay: setHandler arms it, and onAutoFocus sends the success flag as a Boolean in
 * message.obj 1500 ms later, then clears the handler, so further callbacks send nothing until it
 * is armed again.
 */
package com.dalvilix.Browsser720.camera;

import android.hardware.Camera;
import android.os.Handler;

/** Tells the handler that focusing ended, 1.5 s later, so that it can ask for the next focus. */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

	private Handler handler;
	private int message;

	void setHandler(Handler handler, int message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (handler != null) {
			handler.sendMessageDelayed(handler.obtainMessage(message, Boolean.valueOf(success)), 1500L);
			handler = null;
		}
	}
}
