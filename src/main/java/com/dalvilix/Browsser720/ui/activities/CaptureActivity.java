/*
 * Runs a camera barcode scanner screen. onResume either starts the camera at once, when the
 * preview surface still exists, or waits for surfaceCreated. startCamera opens the shared
 * CameraManager driver and creates the CaptureActivityHandler that drives decoding. Decoded
 * results come back through handleDecodeResult, which beeps and vibrates, then either opens the
 * text in MainActivity or shows it in a dialog. onPause quits the handler and closes the driver,
 * so each resume builds a fresh handler, and the hasSurface flag decides which start path onResume
 * takes.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.camera.CameraManager;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.scan.CaptureActivityHandler;
import com.dalvilix.Browsser720.scan.InactivityTimer;
import com.dalvilix.Browsser720.utils.Global;
import com.dalvilix.Browsser720.utils.DialogUtils;
import com.dalvilix.Browsser720.utils.NetworkUtils;
import com.dalvilix.Browsser720.utils.StatusBarTinter;
import com.dalvilix.Browsser720.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	/**
	 * Null while paused or when the camera failed to open; only startCamera sets it, and
	 * getCaptureHandler hands it out.
	 */
	private CaptureActivityHandler captureHandler;
	/**
	 * True from surfaceCreated until surfaceDestroyed; onResume uses it to tell whether the
	 * surface survived the pause.
	 */
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on every resume from the ringer mode; both prepareBeep and playBeepAndVibrate
	 * check it.
	 */
	private boolean playBeep;
	private boolean vibrate;
	private TextView exitButton;

	private TextView tipText = null;
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new CaptureBeepCompletionListener(this);

	private ViewfinderView viewfinderView;
	/**
	 * Passed to the CaptureActivityHandler constructor; onResume sets both to null, and nothing
	 * here sets them otherwise.
	 */
	private Vector decodeFormats;
	private String characterSet;

	/**
	 * Initialize the camera.
	 * 
	 * @param surfaceHolder The surface object which the camera will draw preview frames into.
	 */
	private void startCamera(SurfaceHolder surfaceHolder) {
		// If opening the driver throws an IOException or RuntimeException, the method returns
		// early, so no handler is created and no decoding starts until a later resume or surface
		// creation.
		try {

			CameraManager.get().openDriver(surfaceHolder);
		}
		catch (IOException ioe) {
			return;
		}
		catch (RuntimeException e) {
			return;
		}

		// Keeps one handler per resume; onPause nulls it so the next start makes a new one.
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	private void showScanError(String errorMsg) {

		DialogUtils.show(this, errorMsg, getString(R.string.Capture_tips));

		finish();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setImmersiveStatusBar(boolean on) {
		// Acts only when on is true; onCreate calls it only on KitKat or later, which matches the
		// @TargetApi mark.
		if (on) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			StatusBarTinter tintManager = new StatusBarTinter(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.white);
			tintManager.setStatusBarDarkMode(true, this);
		}
	}

	private void launchMainWithUri(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		// Names MainActivity explicitly, so other apps never handle the VIEW intent. finish drops
		// the scanner from the back stack, and the zoom animation replaces the default transition.
		intent.setClassName("com.dalvilix.Browsser720", "com.dalvilix.Browsser720.ui.activities.MainActivity");
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	private void prepareBeep() {
		// Builds the player at most once, so a later resume that finds mediaPlayer already set
		// skips this. On IOException mediaPlayer stays null, and playBeepAndVibrate then skips the
		// sound.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				// The raw resource is a slice of a larger file, so the start offset and length are
				// passed. The descriptor is closed once the player has its source.
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			}
			catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}

		if (vibrate) {
			Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrates for 200 ms; vibrate is set true on every resume, so this runs for each
			// decode.
			vibrator.vibrate(200L);
		}

	}

	final void finishWithAnimation() {
		finish();
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	/** The dialog's copy button: the scanned text goes to the clipboard and the scanner closes. */
	void copyScanResult(String text) {
		((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(text);
		Toast.makeText(this, R.string.Main_UrlCopied, Toast.LENGTH_SHORT).show();
		finish();
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * A valid barcode has been found, so give an indication of success and show the results.
	 * 
	 * @param rawResult The contents of the barcode.
	 * @param barcode Bitmap shown as the dialog icon, may be null.
	 */
	public void handleDecodeResult(com.google.zxing.Result rawResult, Bitmap barcode) {

		inactivityTimer.onActivity();

		playBeepAndVibrate();
		String resultUrl = rawResult.getText();

		// A result whose getBarcodeFormat() text starts with Global.barcodeType is appended to
		// Global.barcodeUrl and opened. Any other result is treated as a URL.
		boolean isBarcodeType = rawResult.getBarcodeFormat().toString().startsWith(Global.barcodeType);
		if (isBarcodeType) {
			launchMainWithUri(Global.barcodeUrl + resultUrl);
		}
		else {
			// Only reachable text opens straight in MainActivity; unreachable text is shown as-is
			// in a dialog instead.
			boolean reachable = NetworkUtils.isUrlReachable(resultUrl);

			if (reachable) {
				launchMainWithUri(resultUrl);
			}
			else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// A null bitmap gives a dialog with no icon; otherwise the bitmap is wrapped as a
				// drawable for the icon.
				if (barcode == null) {
					builder.setIcon(null);
				}
				else {
					BitmapDrawable icon = new BitmapDrawable(null, barcode);
					builder.setIcon(icon);
				}
				builder.setTitle("扫描结果");
				builder.setMessage(rawResult.getText());
				// The negative button gets CaptureCopyDialogListener with the scanned text and the
				// positive button gets CaptureCancelDialogListener; this branch does not finish
				// the activity itself.
				builder.setNegativeButton("复制", new CaptureCopyDialogListener(this, resultUrl));
				builder.setPositiveButton("取消", new CaptureCancelDialogListener(this));
				builder.create().show();

			}
		}

	}

	public Handler getCaptureHandler() {
		return captureHandler;
	}

	public void refreshViewfinder() {

		viewfinderView.clearResultBitmap();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setImmersiveStatusBar(true);
		}
		// Full screen follows the GeneralFullScreen preference read through DownloadController,
		// which defaults to false.
		boolean isFullScreen = DownloadController.getInstance().getPreferences().getBoolean("GeneralFullScreen", false);
		if (isFullScreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.capture_activity);

		exitButton = (TextView)findViewById(R.id.capture_exit);
		exitButton.setOnClickListener(new CaptureButtonListener(this));

		// Initialize the CameraManager object, which contains helper methods for opening the camera.
		CameraManager.init(getApplication());

		viewfinderView = (ViewfinderView)findViewById(R.id.viewfinder_view);
		tipText = (TextView)findViewById(R.id.tiptext);
		WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		if (windowManager != null) {
			// Pushes the tip text down by half the display height: on a display 1920 pixels tall
			// the top margin is 960, so the tip starts halfway down.
			@SuppressWarnings("deprecation")
			int height = windowManager.getDefaultDisplay().getHeight() / 2;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			params.topMargin = height;
			tipText.setLayoutParams(params);

		}
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		// onPause has already closed the camera driver by now, so only the timer and the beep
		// player are released here.
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes with the zoom animation on key down and still passes the event to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				finishWithAnimation();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Quitting the handler before closing the driver stops decoding first; nulling it lets
		// startCamera create a new one on resume.
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}

		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView)findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			startCamera(surfaceHolder);
		}
		else {
			// Install the callback and wait for surfaceCreated() to init the camera.
			surfaceHolder.addCallback(this);
			// The push-buffers type is needed for camera preview on old Android versions and is
			// ignored on newer ones.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager)getSystemService(AUDIO_SERVICE);
		// Any ringer mode other than normal turns the beep off for this resume, so prepareBeep
		// creates no player and no existing player is started.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		prepareBeep();
		vibrate = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard runs startCamera once per surface; surfaceDestroyed clears the flag so the
		// next surface starts the camera again.
		if (!hasSurface) {
			hasSurface = true;
			startCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

}
