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

    private String localPath = null;
    private String downloadDir = "";
    public static String sdkParams;
    private static int cornerRadius = 10;
    private static String cacheSubDir = "/adsdk/";

    Context mContext;
    ImageView pictureImage;

    private NotificationManager nm;

    private Handler handler = new PopupHandler(this);

    final Runnable refreshThread = new PopupRefreshRunnable(this);

    private QMExitListener exitListener;

    public AdPopupDialog(Context context, QMExitListener exitListener) {
	super(context, android.R.style.Theme_Translucent_NoTitleBar);
	this.exitListener = exitListener;

	mContext = context;
	RelativeLayout.LayoutParams tv12params;
	DisplayMetrics metrics = new DisplayMetrics();
	metrics = mContext.getResources().getDisplayMetrics();

	final boolean isH;
	if (metrics.widthPixels > metrics.heightPixels) {
	    isH = true;
	} else {
	    isH = false;
	}

	nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

	sdkParams = Bota.getRequestParams();
	
	
	PrefStore prefStore = new PrefStore(context, "qupoptuarray");
	String jstring = prefStore.getString("previousarr");

	PrefStore prefStorethis = new PrefStore(context, "qupoptu");
	int toui = prefStorethis.getInt("previous");

	downloadDir = StorageUtils.getDownloadDir(mContext);

	if (jstring != null) {

	    JSONObject finlandObject = null;
	    String picturedurl = null;
	    int ipr = 0;
	    try {
		JSONArray finland = new JSONArray(jstring);
		if (toui >= finland.length()) {
		    toui -= finland.length();
		}
		ipr = AdUtils.findAdIndex(context, finland, toui);
		int ipr2 = AdUtils.findAdIndex(context, finland, ipr + 1);
		int ipr3 = AdUtils.findAdIndex(context, finland, ipr2 + 1);
		String picturedurl2 = null;
		String picturedurl3 = null;

		picturedurl2 = ((JSONObject) finland.get(ipr2)).getString("picture_url");
		picturedurl3 = ((JSONObject) finland.get(ipr3)).getString("picture_url");
		
		Timer timer = new Timer();
		timer.schedule(new ImagePreloadTask(this, picturedurl2), 1000);
		Timer timer3 = new Timer();
		timer3.schedule(new LaterImagePreloadTask(this, picturedurl3), 2000);

		if (ipr == -1) {
		    ipr = toui;
		}

		finlandObject = (JSONObject) finland.get(ipr);

		for (int index = 0; index < finland.length(); index++) {
		}

		picturedurl = finlandObject.getString("picture_url");
	    } catch (JSONException e2) {
		e2.printStackTrace();
	    }

	    /**
	     * 创建一个标题控件
	     */
	    TextView tvtitle = new TextView(getContext());
	    tvtitle.setText(" 确定退出吗?");
	    tvtitle.setGravity(16);
	    tvtitle.setId(1789535543);
	    if (isH) {
		tvtitle.setText("确\n定\n退\n出\n吗\n ?");
	    }
	    tvtitle.setTextColor(0xFF6F6F6F);
	    tvtitle.getTextSize();
	    tvtitle.setTextSize(19);
	    tvtitle.setBackgroundColor(0xFFFFFFFF);
	    tvtitle.getBackground().setAlpha(0);

	    /**
	     * 创建游戏的图片展示控件
	     */

	    ImageView pp = new ImageView(getContext());
	    pp.setAdjustViewBounds(true);
	    pp.setScaleType(ImageView.ScaleType.CENTER_CROP);

	    Bitmap bitmap = loadCachedBitmap(picturedurl);

	    if (bitmap == null) {
		QMCPConnect.popReady = false;
		Timer timer = new Timer();
		timer.schedule(new ImageRetryTask(this, picturedurl), 1000);
	    }

	    pp.setImageBitmap(bitmap);

	    pp.setId(1789535533);

	    String apkurl = "";
	    String appname_n = "";
	    String adidinit = "";
	    int adtypef = 0;
	    String trackidinit = "";
	    String packagenameinit = "";

	    try {
		apkurl = finlandObject.getString("target_url");
		appname_n = finlandObject.getString("app_name");
		adidinit = finlandObject.getString("ad_id");
		finlandObject.getInt("layout_format");
		adtypef = finlandObject.getInt("click_event");
		trackidinit = finlandObject.getString("track_id");
		packagenameinit = finlandObject.getString("package_name");

		PrefStore sstore = new PrefStore(mContext, "qmppid");

		sstore.putString("pop" + packagenameinit, adidinit);
		sstore.putString("popt" + packagenameinit, trackidinit);
	    } catch (Exception e1) {
		e1.printStackTrace();
	    }

	    pp.setOnClickListener(new AdClickListener(this, adtypef, adidinit, trackidinit,
		    packagenameinit, appname_n, apkurl));

	    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2,
		    -2);

	    DisplayMetrics metrics2 = new DisplayMetrics();
	    metrics2 = mContext.getResources().getDisplayMetrics();

	    int realwidth = metrics2.widthPixels;
	    int realheight = metrics2.heightPixels;
	    int windowwidth, windowheight;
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

		    new RelativeLayout.LayoutParams(windowwidth * 4 / 5, windowwidth * 25 / 100);

		    if (windowwidth > 690) {
			layoutparams = new RelativeLayout.LayoutParams(windowwidth * 7 / 10, 
				bitmap.getHeight() * windowwidth / bitmap.getWidth() * 7 / 10);

			new RelativeLayout.LayoutParams(windowwidth * 7 / 10, windowwidth * 25 / 100);
		    }
		} else {
		    layoutparams = new RelativeLayout.LayoutParams(windowwidth * 4 / 5, 
			    bitmap.getHeight() * windowwidth / bitmap.getWidth() * 4 / 5);
		    if (windowwidth > 690) {
			layoutparams = new RelativeLayout.LayoutParams(windowwidth * 7 / 10,
				bitmap.getHeight() * windowwidth / bitmap.getWidth() * 7 / 10);
		    }
		}
		layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

		if (isH) {
		    RelativeLayout topRL = new RelativeLayout(getContext());
		    RelativeLayout.LayoutParams topRLP = new RelativeLayout.LayoutParams(
			    windowheight, windowwidth);

		    topRL.setBackgroundColor(0xFF000000);

		    topRL.getBackground().setAlpha(100);

		    PaddedContainerView centerRelativeLayout = new PaddedContainerView(
			    getContext(), cornerRadius);
		    centerRelativeLayout.setBackgroundColor(0);
		    centerRelativeLayout.setPadding(10, 0, 10, 0);

		    RelativeLayout.LayoutParams lpb = new RelativeLayout.LayoutParams(
			    -2, -2);

		    RelativeLayout.LayoutParams tv1params = new RelativeLayout.LayoutParams(
			    -2, -2);

		    RelativeLayout.LayoutParams tv2params = new RelativeLayout.LayoutParams(
			    -2, -2);

		    RelativeLayout.LayoutParams tv11params = new RelativeLayout.LayoutParams(
			    -2, -2);

		    RelativeLayout.LayoutParams DialogLayoutParams = new RelativeLayout.LayoutParams(
			    -2, -2);

		    tv12params = new RelativeLayout.LayoutParams(-2, -2);
		    int heightx = windowwidth * 4 / 5;

		    DialogLayoutParams = new RelativeLayout.LayoutParams(-2, heightx);
		    if (windowwidth > 690) {
			heightx = windowwidth * 7 / 10;
			DialogLayoutParams = new RelativeLayout.LayoutParams(heightx * 5 / 4,
				heightx);
		    }

		    TextView button1 = new TextView(getContext());
		    button1.setText("确\n定");
		    button1.setId(1789535550);
		    button1.setTextColor(0xFF00C0FF);
		    button1.setTextSize(16);

		    button1.setBackgroundResource(0);
		    button1.setPadding(10, 10, 0, 10);
		    button1.setOnClickListener(new PopupExitClickListener(this, exitListener));

		    TextView button2 = new TextView(getContext());
		    button2.setText("取\n消");
		    button2.setId(1789535551);
		    button2.setTextColor(0xFF00C0FF);
		    button2.setTextSize(16);
		    button2.setBackgroundResource(0);
		    button2.setPadding(10, 10, 10, 10);
		    button2.setOnClickListener(new PopupCancelClickListener(this));

		    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
			    -2, heightx);
		    layoutParams2.rightMargin = DisplayUtils.dpToPx(mContext, (float) 5);
		    layoutParams2.leftMargin = DisplayUtils.dpToPx(mContext, (float) 5);

		    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
			    heightx * 29 / 30, heightx * 29 / 30);
		    layoutParams.addRule(RelativeLayout.RIGHT_OF, tvtitle.getId());
		    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		    RelativeLayout.LayoutParams button1LayoutParams = new RelativeLayout.LayoutParams(
			    -2, -2);
		    button1LayoutParams.addRule(RelativeLayout.ALIGN_TOP, pp.getId());
		    button1LayoutParams.addRule(RelativeLayout.RIGHT_OF, pp.getId());

		    RelativeLayout.LayoutParams button2LayoutParams = new RelativeLayout.LayoutParams(
			    -2, -2);
		    button2LayoutParams.addRule(RelativeLayout.BELOW, button1.getId());
		    button2LayoutParams.addRule(RelativeLayout.ALIGN_LEFT, button1.getId());

		    button2LayoutParams.topMargin = 20;

		    centerRelativeLayout.addView(tvtitle, layoutParams2);
		    centerRelativeLayout.addView(pp, layoutParams);
		    centerRelativeLayout.addView(button1, button1LayoutParams);
		    centerRelativeLayout.addView(button2, button2LayoutParams);

		    topRL.addView(centerRelativeLayout, DialogLayoutParams);

		    DialogLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		    this.setContentView(topRL, topRLP);

		} else {
		    RelativeLayout centerRelativeLayout = new RelativeLayout(getContext());
		    RelativeLayout.LayoutParams lpp = new RelativeLayout.LayoutParams(
			    windowwidth, windowheight);
		    centerRelativeLayout.setBackgroundColor(0xFF000000);

		    centerRelativeLayout.getBackground().setAlpha(100);

		    PaddedContainerView topRL = new PaddedContainerView(getContext(),
			    cornerRadius);
		    topRL.setBackgroundColor(0);

		    RelativeLayout.LayoutParams lb = new RelativeLayout.LayoutParams(
			    -2, -2);

		    RelativeLayout.LayoutParams lpt = new RelativeLayout.LayoutParams(
			    -1, -1);

		    RelativeLayout.LayoutParams ltv2 = new RelativeLayout.LayoutParams(
			    -2, -2);

		    RelativeLayout.LayoutParams ltv11 = new RelativeLayout.LayoutParams(
			    -2, -2);

		    RelativeLayout.LayoutParams ltv12 = new RelativeLayout.LayoutParams(
			    -2, -2);

		    new RelativeLayout.LayoutParams(-2, -2);
		    int heightx;

		    RelativeLayout.LayoutParams DialogLayoutParams = new RelativeLayout.LayoutParams(
			    windowwidth * 4 / 5, 
			    bitmap.getHeight() * windowwidth / bitmap.getWidth() * 4 / 5);

		    heightx = windowwidth * 4 / 5;
		    int lenhg = windowwidth * 4 / 5;
		    DialogLayoutParams = new RelativeLayout.LayoutParams(lenhg, -2);
		    if (windowwidth > 690) {
			DialogLayoutParams = new RelativeLayout.LayoutParams(
				windowwidth * 7 / 10, 
				bitmap.getHeight() * windowwidth / bitmap.getWidth() * 7 / 10);

			new RelativeLayout.LayoutParams(windowwidth * 7 / 10,
				windowwidth * 25 / 100);

			int heightt = windowwidth * 7 / 10;
			DialogLayoutParams = new RelativeLayout.LayoutParams(heightt * 5 / 4, -2);
		    }

		    Button button1 = new Button(getContext());
		    button1.setText("确定");
		    button1.setId(1789535550);
		    button1.setTextSize(16);

		    button1.setTextColor(0xFF00C0FF);
		    button1.setBackgroundDrawable(null);
		    button1.setOnClickListener(new PopupExitClickListener(this, exitListener));

		    Button button2 = new Button(getContext());
		    button2.setText("取消");
		    button2.setId(1789535551);
		    button2.setTextSize(16);
		    button2.setTextColor(0xFF00C0FF);
		    button2.setBackgroundResource(0);
		    button2.setOnClickListener(new PopupCancelClickListener(this));

		    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
			    DialogLayoutParams.width, DisplayUtils.dpToPx(getContext(), 35));

		    int hshtmp = (int) ((float) DialogLayoutParams.width / (float) 
			    bitmap.getWidth() * bitmap.getHeight());
		    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
			    -1, hshtmp);
		    layoutParams.addRule(RelativeLayout.BELOW, tvtitle.getId());
		    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		    RelativeLayout rlk = new RelativeLayout(getContext());
		    rlk.setPadding(DisplayUtils.dpToPx(mContext, (float) 5), 0,
			    DisplayUtils.dpToPx(mContext, (float) 5), 0);

		    rlk.setId(1789535562);
		    rlk.setBackgroundColor(0xFFFFFFFF);

		    RelativeLayout.LayoutParams flruleParams = new RelativeLayout.LayoutParams(
			    -2, -2);

		    flruleParams.addRule(RelativeLayout.BELOW, tvtitle.getId());
		    rlk.addView(pp, layoutParams);

		    RelativeLayout.LayoutParams button1LayoutParams = new RelativeLayout.LayoutParams(
			    -2, -2);
		    button1LayoutParams.addRule(RelativeLayout.BELOW, rlk.getId());
		    button1LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		    button1LayoutParams.topMargin = 5;
		    button1LayoutParams.rightMargin = 30;

		    RelativeLayout.LayoutParams button2LayoutParams = new RelativeLayout.LayoutParams(
			    -2, -2);
		    button2LayoutParams.addRule(RelativeLayout.BELOW, rlk.getId());
		    button2LayoutParams.addRule(RelativeLayout.LEFT_OF, button1.getId());

		    button2LayoutParams.topMargin = 5;

		    topRL.addView(tvtitle, layoutParams2);
		    topRL.addView(rlk, flruleParams);
		    topRL.addView(button1, button1LayoutParams);
		    topRL.addView(button2, button2LayoutParams);

		    centerRelativeLayout.addView(topRL, DialogLayoutParams);

		    DialogLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		    this.setContentView(centerRelativeLayout, lpp);

		}

		new Thread(new AdShowRunnable(this, adidinit, trackidinit))
			.start();

		prefStorethis.putInt("previous", ipr + 1);
		this.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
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
	    URL url = null;
	    url = new URL(src);

	    String[] tname = url.toString().split("/");
	    localPath = cacheSubDir + tname[tname.length - 1];
	    String name = tname[tname.length - 1];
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
		File cc = new File(StorageUtils.getImageDir(mContext));
		cc.mkdirs();
	    }
	    if (file.exists()) {
		// 若存在对应名字的图片，直接读取,返回
		try {
		    FileInputStream pictureFIS = new FileInputStream(file);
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

    protected final void launchApp(String packagename) {
	final Intent n = mContext.getPackageManager()
		.getLaunchIntentForPackage(packagename);
	n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	mContext.startActivity(n);

    }

    protected final void installApkOrWait(String appname, String aid,
	    String packagename, String trackid) {

	String savePath = downloadDir + File.separator + appname + ".apk";
	File fs = new File(savePath);

	Intent intent = new Intent();
	intent.addFlags(0x10000000);
	intent.addFlags(0x40000000);
	intent.setAction(Intent.ACTION_VIEW);

	intent.setDataAndType(Uri.fromFile(new File(downloadDir + File.separator
		+ appname + ".apk")), "application/vnd.android.package-archive");
	mContext.startActivity(intent);

	if (AdUtils.isPackageInstalled(mContext, packagename)) {
	    AdUtils.reportInstall(aid, trackid);

	} else {
	    Timer timer = new Timer();
	    timer.schedule(new InstallCheckTask(mContext, appname, aid, trackid, timer, packagename), 10000, 20000);

	}

    }

    protected final void showDownloadNotification(String url, String appname,
	    String notifyId, String trackid, String adid) {
	if (url != null) {

	    new Handler();

	    PrefStore pstore = new PrefStore(mContext, "qumipAppStats");
	    pstore.putLong(adid + "pdStart", Long.valueOf(System.currentTimeMillis()));

	    Notification n = new Notification();
	    n.icon = android.R.drawable.stat_sys_download_done;
	    n.tickerText = "下载";

	    Intent intent3 = new Intent();
	    intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
		    intent3, 0);

	    n.setLatestEventInfo(mContext, "准备下载", "接收数据中,即将下载" + appname,
		    contentIntent);

	    nm.notify(Integer.valueOf(notifyId), n);

	    new DownloadTask(mContext, url, Integer.valueOf(notifyId), appname,
		    adid, trackid, n, contentIntent).start();

	}
    }

    @Override
    public final void onWindowFocusChanged(boolean paramBoolean) {
	super.onWindowFocusChanged(paramBoolean);

    }

}
