package com.dalvilix.Browsser720.scan;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.dalvilix.Browsser720.camera.CameraManager;
import com.dalvilix.Browsser720.ui.activities.CaptureActivity;
import com.dalvilix.Browsser720.view.ViewfinderCallback;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * Runs the scan on the main thread: starts the preview and the decode thread, asks the camera for
 * frames and focus, and hands a decoded code to the activity.
 */
public final class CaptureActivityHandler extends Handler {

	static final int AUTO_FOCUS = 1;
	static final int DECODE = 2;
	static final int DECODE_SUCCEEDED = 3;
	static final int DECODE_FAILED = 4;
	static final int QUIT = 5;

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	private ScanState state;

	public CaptureActivityHandler(CaptureActivity activity, Vector decodeFormats, String characterSet) {
		this.activity = activity;
		decodeThread = new DecodeThread(activity, decodeFormats, characterSet,
				new ViewfinderCallback(activity.getViewfinderView()));
		decodeThread.start();
		state = ScanState.PREVIEW;
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
		CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
		activity.refreshViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case AUTO_FOCUS:
			// Focus again as long as frames are still being decoded.
			if (state == ScanState.PREVIEW) {
				CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			}
			break;
		case DECODE_SUCCEEDED:
			state = ScanState.SUCCESS;
			activity.handleDecodeResult((Result) message.obj, (Bitmap) message.getData().getParcelable(DecodeHandler.BARCODE_BITMAP));
			break;
		case DECODE_FAILED:
			// Nothing found in this frame: try the next one.
			state = ScanState.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
			break;
		}
	}

	/** Stops the preview and the decode thread and drops answers still queued. */
	public void quit() {
		state = ScanState.DONE;
		CameraManager.get().stopPreview();
		Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
