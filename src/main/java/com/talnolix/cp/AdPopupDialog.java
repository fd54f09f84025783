/*
 * Builds a translucent exit-confirmation dialog that shows one ad picture, taken from a JSON ad
 * list saved in preferences, with confirm and cancel controls laid out for portrait or landscape.
 * The constructor picks the ad through a rotating index stored under "previous". It schedules
 * timer tasks that cache the next two ads' pictures and loads the current picture only from the
 * local image cache. It sets QMCPConnect.popReady to true only when a picture was found and the
 * layout was built. launchApp, installApkOrWait and showDownloadNotification open, install or
 * download an ad's app, using the dialog's context, download directory and notification manager.
 */
package com.talnolix.cp;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.common.util.DisplayUtils;
import com.common.util.StorageUtils;
import com.common.view.PaddedContainerView;

public final class AdPopupDialog extends Dialog {

    /**
     * Set by loadCachedBitmap to cacheSubDir plus the last URL segment, extension included, and
     * overwritten on every call.
     */
    private String localPath = null;
    /**
     * Filled in the constructor from StorageUtils; installApkOrWait builds the APK path as this
     * directory plus appName plus ".apk".
     */
    private String downloadDir = "";
    /**
     * Static and refreshed from Bota.getRequestParams() each time a dialog is constructed, so it
     * holds the values from the most recent construction.
     */
    public static String sdkParams;
    /**
     * Passed to every PaddedContainerView this dialog creates.
     */
    private static int cornerRadius = 10;
    private static String cacheSubDir = "/adsdk/";

    /**
     * Package-visible because ImagePreloadTask reads it through its popup reference when caching
     * pictures.
     */
    Context mContext;
    ImageView pictureImage;

    private NotificationManager nm;

    private Handler handler = new PopupHandler(this);

    final Runnable refreshRunnable = new PopupRefreshRunnable(this);

    /**
     * Handed to the PopupExitClickListener on the confirm control in both layouts.
     */
    private QMExitListener exitListener;

    public AdPopupDialog(Context context, QMExitListener exitListener) {
	// The translucent theme has no backdrop of its own; the dimmed black background view built
	// below supplies it.
	super(context, android.R.style.Theme_Translucent_NoTitleBar);
	this.exitListener = exitListener;

	mContext = context;
	DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();

	final boolean landscape;
	// Orientation is decided once, from the display metrics at construction time, and is not
	// re-evaluated afterwards.
	if (metrics.widthPixels > metrics.heightPixels) {
	    landscape = true;
	} else {
	    landscape = false;
	}

	nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

	sdkParams = Bota.getRequestParams();
	
	
	// Two preference stores work together: "qupoptuarray" holds the ad list as JSON text under
	// "previousarr", and "qupoptu" holds the index to try next under "previous". A missing list
	// skips everything and leaves popReady false.
	PrefStore adListStore = new PrefStore(context, "qupoptuarray");
	String adListJson = adListStore.getString("previousarr");

	PrefStore indexStore = new PrefStore(context, "qupoptu");
	int startIndex = indexStore.getInt("previous");

	downloadDir = StorageUtils.getDownloadDir(mContext);

	if (adListJson != null) {

	    JSONObject ad = null;
	    String pictureUrl = null;
	    int adIndex = 0;
	    try {
		JSONArray ads = new JSONArray(adListJson);
		// A stored index past the end is wrapped once by subtracting the length: with 5 ads, a
		// stored 5 becomes 0 and a stored 7 becomes 2.
		if (startIndex >= ads.length()) {
		    startIndex -= ads.length();
		}
		// If this search returns -1, the fallback further down uses startIndex as the ad to show.
		adIndex = AdUtils.findAdIndex(context, ads, startIndex);
		// The two ads after the chosen one are looked up here so their pictures can be cached
		// ahead, 1 s and 2 s later, and the next showings find them on disk.
		int nextIndex = AdUtils.findAdIndex(context, ads, adIndex + 1);
		int laterIndex = AdUtils.findAdIndex(context, ads, nextIndex + 1);
		String nextPictureUrl = ((JSONObject) ads.get(nextIndex)).getString("picture_url");
		String laterPictureUrl = ((JSONObject) ads.get(laterIndex)).getString("picture_url");
		
		Timer timer = new Timer();
		timer.schedule(new ImagePreloadTask(this, nextPictureUrl), 1000);
		Timer laterTimer = new Timer();
		laterTimer.schedule(new LaterImagePreloadTask(this, laterPictureUrl), 2000);

		if (adIndex == -1) {
		    adIndex = startIndex;
		}

		ad = (JSONObject) ads.get(adIndex);

		pictureUrl = ad.getString("picture_url");
	    } catch (JSONException e) {
		e.printStackTrace();
	    }

	    /**
	     * 创建一个标题控件
	     */
	    TextView title = new TextView(getContext());
	    // The landscape version puts one character per line so the title reads vertically beside
	    // the picture.
	    title.setText(" 确定退出吗?");
	    title.setGravity(Gravity.CENTER_VERTICAL);
	    // Fixed IDs let the RelativeLayout rules below refer to these views.
	    title.setId(1789535543);
	    if (landscape) {
		title.setText("确\n定\n退\n出\n吗\n ?");
	    }
	    title.setTextColor(0xFF6F6F6F);
	    title.setTextSize(19);
	    title.setBackgroundColor(0xFFFFFFFF);
	    // The white background is set and then made fully transparent.
	    title.getBackground().setAlpha(0);

	    /**
	     * 创建游戏的图片展示控件
	     */

	    ImageView picture = new ImageView(getContext());
	    picture.setAdjustViewBounds(true);
	    picture.setScaleType(ImageView.ScaleType.CENTER_CROP);

	    // The picture comes only from the disk cache; nothing is downloaded on this path.
	    Bitmap bitmap = loadCachedBitmap(pictureUrl);

	    // With no cached picture, popReady is cleared and a retry task for the same URL runs in 1
	    // s. This dialog instance stays without content.
	    if (bitmap == null) {
		QMCPConnect.popReady = false;
		Timer timer = new Timer();
		timer.schedule(new ImageRetryTask(this, pictureUrl), 1000);
	    }

	    picture.setImageBitmap(bitmap);

	    picture.setId(1789535533);

	    String targetUrl = "";
	    String appName = "";
	    String adId = "";
	    // These defaults stay in place for every field not yet read when an exception is thrown.
	    int clickEvent = 0;
	    String trackId = "";
	    String packageName = "";

	    try {
		targetUrl = ad.getString("target_url");
		appName = ad.getString("app_name");
		adId = ad.getString("ad_id");
		// The value is discarded, but a missing "layout_format" still throws here, so click_event,
		// track_id and package_name keep their defaults and nothing is written to "qmppid".
		ad.getInt("layout_format");
		clickEvent = ad.getInt("click_event");
		trackId = ad.getString("track_id");
		packageName = ad.getString("package_name");

		// The ad id and track id are stored per package under the keys "pop" plus the package name
		// and "popt" plus the package name.
		PrefStore idStore = new PrefStore(mContext, "qmppid");

		idStore.putString("pop" + packageName, adId);
		idStore.putString("popt" + packageName, trackId);
	    } catch (Exception e) {
		e.printStackTrace();
	    }

	    picture.setOnClickListener(new AdClickListener(this, clickEvent, adId, trackId,
		    packageName, appName, targetUrl));

	    DisplayMetrics metrics2 = mContext.getResources().getDisplayMetrics();

	    int realwidth = metrics2.widthPixels;
	    int realheight = metrics2.heightPixels;
	    int windowwidth, windowheight;
	    // Normalizes the sizes so windowwidth is always the shorter side and windowheight the
	    // longer, whatever the orientation.
	    if (realwidth > realheight) {
		windowheight = realwidth;
		windowwidth = realheight;
	    } else {
		windowheight = realheight;
		windowwidth = realwidth;
	    }

	    if (bitmap != null) {

		RelativeLayout.LayoutParams layoutparams;
		if (bitmap.getHeight() >= bitmap.getWidth()) {
		    layoutparams = new RelativeLayout.LayoutParams(windowwidth * 4 / 5, 
			    bitmap.getHeight() * windowwidth / bitmap.getWidth() * 4 / 5);

		    if (windowwidth > 690) {
			layoutparams = new RelativeLayout.LayoutParams(windowwidth * 7 / 10, 
				bitmap.getHeight() * windowwidth / bitmap.getWidth() * 7 / 10);
		    }
		} else {
		    layoutparams = new RelativeLayout.LayoutParams(windowwidth * 4 / 5, 
			    bitmap.getHeight() * windowwidth / bitmap.getWidth() * 4 / 5);
		    if (windowwidth > 690) {
			layoutparams = new RelativeLayout.LayoutParams(windowwidth * 7 / 10,
				bitmap.getHeight() * windowwidth / bitmap.getWidth() * 7 / 10);
		    }
		}
		layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		if (landscape) {
		    // The landscape background covers the long side by the short side.
		    RelativeLayout background = new RelativeLayout(getContext());
		    RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(
			    windowheight, windowwidth);

		    background.setBackgroundColor(0xFF000000);

		    // An alpha of 100 out of 255 makes the black backdrop a partial dim.
		    background.getBackground().setAlpha(100);

		    PaddedContainerView container = new PaddedContainerView(
			    getContext(), cornerRadius);
		    container.setBackgroundColor(0);
		    container.setPadding(10, 0, 10, 0);

		    RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
			    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		    // The container is 4/5 of the short side tall. Above 690 px it becomes 7/10 tall and
		    // 5/4 of that wide: a 1080 px short side gives 756 high and 945 wide.
		    int containerHeight = windowwidth * 4 / 5;

		    containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, containerHeight);
		    if (windowwidth > 690) {
			containerHeight = windowwidth * 7 / 10;
			containerParams = new RelativeLayout.LayoutParams(containerHeight * 5 / 4,
				containerHeight);
		    }

		    TextView confirmButton = new TextView(getContext());
		    confirmButton.setText("确\n定");
		    confirmButton.setId(1789535550);
		    confirmButton.setTextColor(0xFF00C0FF);
		    confirmButton.setTextSize(16);

		    confirmButton.setBackgroundResource(0);
		    confirmButton.setPadding(10, 10, 0, 10);
		    confirmButton.setOnClickListener(new PopupExitClickListener(this, exitListener));

		    TextView cancelButton = new TextView(getContext());
		    cancelButton.setText("取\n消");
		    cancelButton.setId(1789535551);
		    cancelButton.setTextColor(0xFF00C0FF);
		    cancelButton.setTextSize(16);
		    cancelButton.setBackgroundResource(0);
		    cancelButton.setPadding(10, 10, 10, 10);
		    cancelButton.setOnClickListener(new PopupCancelClickListener(this));

		    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
			    RelativeLayout.LayoutParams.WRAP_CONTENT, containerHeight);
		    titleParams.rightMargin = DisplayUtils.dpToPx(mContext, 5);
		    titleParams.leftMargin = DisplayUtils.dpToPx(mContext, 5);

		    // The picture is a square at 29/30 of the container height, placed right of the
		    // vertical title. Confirm sits at the picture's top right, and cancel sits below
		    // confirm, left-aligned with it, 20 px lower.
		    RelativeLayout.LayoutParams pictureParams = new RelativeLayout.LayoutParams(
			    containerHeight * 29 / 30, containerHeight * 29 / 30);
		    pictureParams.addRule(RelativeLayout.RIGHT_OF, title.getId());
		    pictureParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		    RelativeLayout.LayoutParams confirmParams = new RelativeLayout.LayoutParams(
			    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		    confirmParams.addRule(RelativeLayout.ALIGN_TOP, picture.getId());
		    confirmParams.addRule(RelativeLayout.RIGHT_OF, picture.getId());

		    RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(
			    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		    cancelParams.addRule(RelativeLayout.BELOW, confirmButton.getId());
		    cancelParams.addRule(RelativeLayout.ALIGN_LEFT, confirmButton.getId());

		    cancelParams.topMargin = 20;

		    container.addView(title, titleParams);
		    container.addView(picture, pictureParams);
		    container.addView(confirmButton, confirmParams);
		    container.addView(cancelButton, cancelParams);

		    background.addView(container, containerParams);

		    // The rule is added after addView, but the container keeps this same params object, so
		    // centring still applies when layout runs.
		    containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		    this.setContentView(background, backgroundParams);

		} else {
		    RelativeLayout background = new RelativeLayout(getContext());
		    RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(
			    windowwidth, windowheight);
		    background.setBackgroundColor(0xFF000000);

		    background.getBackground().setAlpha(100);

		    PaddedContainerView container = new PaddedContainerView(getContext(),
			    cornerRadius);
		    container.setBackgroundColor(0);

		    RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
			    windowwidth * 4 / 5, 
			    bitmap.getHeight() * windowwidth / bitmap.getWidth() * 4 / 5);

		    // This replaces the params above: 4/5 of the short side wide with wrapped height.
		    // Above 690 px the width becomes (short side × 7/10) × 5/4, for example 945 for a 1080
		    // px short side.
		    containerParams = new RelativeLayout.LayoutParams(windowwidth * 4 / 5, RelativeLayout.LayoutParams.WRAP_CONTENT);
		    if (windowwidth > 690) {
			containerParams = new RelativeLayout.LayoutParams(
				windowwidth * 7 / 10, 
				bitmap.getHeight() * windowwidth / bitmap.getWidth() * 7 / 10);

			int heightt = windowwidth * 7 / 10;
			containerParams = new RelativeLayout.LayoutParams(heightt * 5 / 4, RelativeLayout.LayoutParams.WRAP_CONTENT);
		    }

		    Button confirmButton = new Button(getContext());
		    confirmButton.setText("确定");
		    confirmButton.setId(1789535550);
		    confirmButton.setTextSize(16);

		    confirmButton.setTextColor(0xFF00C0FF);
		    confirmButton.setBackgroundDrawable(null);
		    confirmButton.setOnClickListener(new PopupExitClickListener(this, exitListener));

		    Button cancelButton = new Button(getContext());
		    cancelButton.setText("取消");
		    cancelButton.setId(1789535551);
		    cancelButton.setTextSize(16);
		    cancelButton.setTextColor(0xFF00C0FF);
		    cancelButton.setBackgroundResource(0);
		    cancelButton.setOnClickListener(new PopupCancelClickListener(this));

		    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
			    containerParams.width, DisplayUtils.dpToPx(getContext(), 35));

		    // Float math scales the picture height from the container width by the bitmap aspect:
		    // a 945 px container and a 600×800 bitmap give 1260.
		    int pictureHeight = (int) ((float) containerParams.width /
			    bitmap.getWidth() * bitmap.getHeight());
		    RelativeLayout.LayoutParams pictureParams = new RelativeLayout.LayoutParams(
			    RelativeLayout.LayoutParams.MATCH_PARENT, pictureHeight);
		    pictureParams.addRule(RelativeLayout.BELOW, title.getId());
		    pictureParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		    // The picture sits in a white frame with 5 dp side padding below the 35 dp title. Both
		    // buttons go below the frame, confirm at the right edge with a 30 px margin and cancel
		    // to its left.
		    RelativeLayout pictureFrame = new RelativeLayout(getContext());
		    pictureFrame.setPadding(DisplayUtils.dpToPx(mContext, 5), 0,
			    DisplayUtils.dpToPx(mContext, 5), 0);

		    pictureFrame.setId(1789535562);
		    pictureFrame.setBackgroundColor(0xFFFFFFFF);

		    RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
			    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		    frameParams.addRule(RelativeLayout.BELOW, title.getId());
		    pictureFrame.addView(picture, pictureParams);

		    RelativeLayout.LayoutParams confirmParams = new RelativeLayout.LayoutParams(
			    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		    confirmParams.addRule(RelativeLayout.BELOW, pictureFrame.getId());
		    confirmParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		    confirmParams.topMargin = 5;
		    confirmParams.rightMargin = 30;

		    RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(
			    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		    cancelParams.addRule(RelativeLayout.BELOW, pictureFrame.getId());
		    cancelParams.addRule(RelativeLayout.LEFT_OF, confirmButton.getId());

		    cancelParams.topMargin = 5;

		    container.addView(title, titleParams);
		    container.addView(pictureFrame, frameParams);
		    container.addView(confirmButton, confirmParams);
		    container.addView(cancelButton, cancelParams);

		    background.addView(container, containerParams);

		    containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		    this.setContentView(background, backgroundParams);

		}

		// Runs only once the layout is built, on a separate thread, with this ad's id and track
		// id.
		new Thread(new AdShowRunnable(this, adId, trackId))
			.start();

		// Stores the index after the shown ad so the next dialog starts there; any run past the
		// end is wrapped when it is read back.
		indexStore.putInt("previous", adIndex + 1);
		this.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
		// This is the only place popReady becomes true.
		QMCPConnect.popReady = true;

	    } else {
		QMCPConnect.popReady = false;
	    }

	} else {
	    QMCPConnect.popReady = false;
	}
    }

    /**
     * 从本地缓存目录读取图片，不存在时创建目录并返回 null
     */
    private Bitmap loadCachedBitmap(String src) {
	Bitmap bitmap = null;
	try {
	    URL url = new URL(src);

	    // The cache file name is the last URL segment minus its final four characters, so
	    // ".../a1b2.jpg" looks up "a1b2" in the image directory. A segment shorter than four
	    // characters throws and ends with null.
	    String[] parts = url.toString().split("/");
	    localPath = cacheSubDir + parts[parts.length - 1];
	    String name = parts[parts.length - 1];
	    name = name.substring(0, name.length() - 4);
	    File file = new File(StorageUtils.getImageDir(mContext) + name);

	    int filesize = 0;
	    if (file.exists()) {

		/**
		 * 找出对应名字的图片的大小
		 */

		FileInputStream pictureFIS = new FileInputStream(file);
		filesize = pictureFIS.available();
		pictureFIS.close();

	    } else {
		// Creates the image directory when the file is missing, so later caching has somewhere to
		// write.
		File imageDir = new File(StorageUtils.getImageDir(mContext));
		imageDir.mkdirs();
	    }
	    if (file.exists()) {
		// 若存在对应名字的图片，直接读取,返回
		try {
		    FileInputStream pictureFIS = new FileInputStream(file);
		    // decodeStream returns null for data it cannot decode, so a corrupt file also yields
		    // null.
		    bitmap = BitmapFactory.decodeStream(pictureFIS);
		    pictureFIS.close();

		} catch (Exception e) {
		    e.printStackTrace();

		}
	    }

	} catch (Exception e) {
	    e.printStackTrace();
	}
	return bitmap;
    }

    protected final void launchApp(String packageName) {
	final Intent intent = mContext.getPackageManager()
		.getLaunchIntentForPackage(packageName);
	// NEW_TASK is needed because mContext may not be an Activity.
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	mContext.startActivity(intent);

    }

    protected final void installApkOrWait(String appName, String adId,
	    String packageName, String trackId) {

	Intent intent = new Intent();
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	// Hands the file downloadDir/appName.apk to the system installer view.
	intent.setAction(Intent.ACTION_VIEW);

	intent.setDataAndType(Uri.fromFile(new File(downloadDir + File.separator
		+ appName + ".apk")), "application/vnd.android.package-archive");
	mContext.startActivity(intent);

	// startActivity returns before the user acts, so an app that was not already installed falls
	// through to polling: the first check after 10 s and then every 20 s, with the task receiving
	// its own timer.
	if (AdUtils.isPackageInstalled(mContext, packageName)) {
	    AdUtils.reportInstall(adId, trackId);

	} else {
	    Timer timer = new Timer();
	    timer.schedule(new InstallCheckTask(mContext, appName, adId, trackId, timer, packageName), 10000, 20000);

	}

    }

    protected final void showDownloadNotification(String url, String appName,
	    String notifyId, String trackId, String adId) {
	// A null url does nothing at all.
	if (url != null) {

	    new Handler();

	    PrefStore statsStore = new PrefStore(mContext, "qumipAppStats");
	    // Records the download start time under the ad id plus "pdStart" in "qumipAppStats".
	    statsStore.putLong(adId + "pdStart", System.currentTimeMillis());

	    Notification notification = new Notification();
	    notification.icon = android.R.drawable.stat_sys_download_done;
	    notification.tickerText = "下载";

	    Intent intent = new Intent();
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
		    intent, 0);

	    notification.setLatestEventInfo(mContext, "准备下载", "接收数据中,即将下载" + appName,
		    contentIntent);

	    // notifyId must parse as an int. The same id, notification and PendingIntent go to
	    // DownloadTask, so its progress updates replace this notification rather than adding a new
	    // one.
	    nm.notify(Integer.valueOf(notifyId), notification);

	    new DownloadTask(mContext, url, Integer.valueOf(notifyId), appName,
		    adId, trackId, notification, contentIntent).start();

	}
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
	super.onWindowFocusChanged(hasFocus);

    }

}
