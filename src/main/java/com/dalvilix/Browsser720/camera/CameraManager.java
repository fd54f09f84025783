/*
 * A lazily created singleton: init must run before get returns non-null, and later init calls keep
 * the first context. Callers go openDriver, startPreview, then repeated requestPreviewFrame and
 * requestAutoFocus, and stopPreview and closeDriver at the end; each request is ignored unless the
 * camera is open and previewing. openDriver fixes the screen size, preview size and portrait flag
 * that the framing-rect methods and buildLuminanceSource all read, and the two rects stay cached
 * until closeDriver clears them.
 */
package com.dalvilix.Browsser720.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Holds the one camera of the scanner: opens and configures it, runs the preview, hands single
 * preview frames and auto-focus results to handlers, and knows where the framing rect lies on the
 * screen and in a preview frame.
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private final Context context;
	private final PreviewCallback previewCallback = new PreviewCallback();
	private final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();
	private Camera camera;
	private Point screenResolution;
	private Point cameraResolution;
	/**
	 * True when the screen is taller than wide; it decides both the 90-degree display turn and the
	 * frame rotation in buildLuminanceSource.
	 */
	private boolean portrait;
	/**
	 * Makes start and stop run once each, and lets the request methods refuse while no preview
	 * runs.
	 */
	private boolean previewing;
	private Rect framingRect;
	private Rect framingRectInPreview;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * Opens the back camera, shows its preview on the holder's surface and picks the supported
	 * preview size nearest to the screen. A portrait screen turns the preview by 90 degrees.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		// A second call while the camera is open does nothing, so the sizes stay as first
		// measured.
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException();
			}
			camera.setPreviewDisplay(holder);

			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
			portrait = screenResolution.x < screenResolution.y;
			int longSide = Math.max(screenResolution.x, screenResolution.y);
			int shortSide = Math.min(screenResolution.x, screenResolution.y);
			Camera.Parameters parameters = camera.getParameters();
			Camera.Size best = null;
			// The score is the sum of both side differences from the screen's long and short
			// sides; on a 1080x1920 screen 1920x1080 scores 0 and 1280x720 scores 640+360 = 1000,
			// and the strict < keeps the earlier size on a tie.
			for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
				if (best == null || Math.abs(size.width - longSide) + Math.abs(size.height - shortSide)
						< Math.abs(best.width - longSide) + Math.abs(best.height - shortSide)) {
					best = size;
				}
			}
			cameraResolution = new Point(best.width, best.height);
			parameters.setPreviewSize(best.width, best.height);
			camera.setParameters(parameters);
			// This turns only the on-screen display; preview frames stay landscape, which is why
			// buildLuminanceSource rotates them by hand.
			if (portrait) {
				camera.setDisplayOrientation(90);
			}
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			framingRect = null;
			framingRectInPreview = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Clearing the one-shot callback and both handlers keeps a late frame or focus result
			// from reaching a handler that has stopped.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/** The next preview frame goes to the handler as message.obj, with its width and height as arg1, arg2. */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, message);
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler, message);
			camera.autoFocus(autoFocusCallback);
		}
	}

	/**
	 * The square the user aims the code into, on the screen: three fifths of the shorter side,
	 * centred across and in the upper half, above the tip text. Null while the camera is closed.
	 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			if (camera == null) {
				return null;
			}
			// Example: a 1080x1920 screen gives size 648, left (1080-648)/2 = 216 and top
			// (960-648)/2 = 156.
			int size = Math.min(screenResolution.x, screenResolution.y) * 3 / 5;
			int left = (screenResolution.x - size) / 2;
			int top = (screenResolution.y / 2 - size) / 2;
			framingRect = new Rect(left, top, left + size, top + size);
		}
		return framingRect;
	}

	/** The framing rect in the coordinates of a preview frame, turned upright as the screen shows it. */
	public Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			Rect rect = new Rect(getFramingRect());
			// In portrait the preview's sides are swapped to match the upright frame that
			// buildLuminanceSource makes; e.g. a 1280x720 preview counts as 720 wide and 1280
			// high.
			int previewWidth = portrait ? cameraResolution.y : cameraResolution.x;
			int previewHeight = portrait ? cameraResolution.x : cameraResolution.y;
			// Each edge is scaled by preview size over screen size in integer math, multiplying
			// first; e.g. a 1280x720 preview on a 1080x1920 screen gives left 216*720/1080 = 144
			// and top 156*1280/1920 = 104.
			rect.left = rect.left * previewWidth / screenResolution.x;
			rect.right = rect.right * previewWidth / screenResolution.x;
			rect.top = rect.top * previewHeight / screenResolution.y;
			rect.bottom = rect.bottom * previewHeight / screenResolution.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	/**
	 * The luminance of the framing rect in a YUV preview frame. On a portrait screen the frame is
	 * first turned by 90 degrees, as the preview is, so that codes read the way the user sees them.
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		if (portrait) {
			// Rotates the Y plane 90 degrees clockwise: source (x, y) goes to row x, column
			// height-1-y of a height-wide image; only width*height bytes are copied, so the chroma
			// data is dropped.
			byte[] rotated = new byte[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					rotated[x * height + height - y - 1] = data[x + y * width];
				}
			}
			data = rotated;
			// After rotation the frame is height wide and width high, so the two values are
			// swapped before cropping.
			int swap = width;
			width = height;
			height = swap;
		}
		Rect rect = getFramingRectInPreview();
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
	}
}
