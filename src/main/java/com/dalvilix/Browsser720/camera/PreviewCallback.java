/*
 * One-shot relay: the first frame after setHandler goes out as message.obj, with the preview size
 * read back from the camera as arg1 and arg2, and the handler is then cleared, so later frames are
 * dropped.
 */
package com.dalvilix.Browsser720.camera;

import android.hardware.Camera;
import android.os.Handler;

/** Sends one preview frame, with its size, to the handler that asked for it. */
final class PreviewCallback implements Camera.PreviewCallback {

	private Handler handler;
	private int message;

	void setHandler(Handler handler, int message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (handler != null) {
			Camera.Size size = camera.getParameters().getPreviewSize();
			handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
			handler = null;
		}
	}
}
