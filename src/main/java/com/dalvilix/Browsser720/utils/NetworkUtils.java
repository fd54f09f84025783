/*
 * Static network helpers for the browser: a signed usage-statistics GET request and the launch of
 * VolleyService for it, search URL building, checks and prefixing for typed URLs, and plain URL
 * connections for reachability probes and bitmap downloads. startStatService only packs op 2, the
 * flag and the time into an Intent for VolleyService. buildStatRequest gathers the MAC, the
 * package version and timing from Global, then signs the query with signRequest. It attaches
 * StartTimeListener, which saves a start reply into Global.statStartTime for later non-start
 * reports. buildStatRequest and getMacAddress both read MainActivity.instance, so that field must
 * be set before either is called.
 */
package com.dalvilix.Browsser720.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.android.volley.Request;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.ui.activities.MainActivity;
import com.dalvilix.Browsser720.volley.ParamRequest;
import com.dalvilix.Browsser720.volley.VolleyService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;

/**
 * 网络操作相关的工具类
 *
 */
public class NetworkUtils
{
	/**
	 * 构建统计上报请求
	 * @param flag 标记是启动还是关闭
	 * @param currentTime  当前时间
	 * @return  ParamRequest 业务请求对象
	 */
	public static ParamRequest buildStatRequest(String flag, long currentTime)
	{
		MainActivity context = MainActivity.instance;

		String mac = getMacAddress();
		String start_time = "";
		// A start report always sends start_time 0. Other flags send the value a start reply
		// stored in Global.statStartTime, or 0 while that is still empty.
		if (flag.equalsIgnoreCase("start"))
		{
			start_time = "0";
		}
		else
		{
			start_time = "".equals(Global.statStartTime) ? "0"
					: Global.statStartTime;
		}

		String versionName = "";
		String versionCode = "";
		try
		{
			// If the package lookup fails, version and version_code stay empty and the request is
			// still built.
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			versionName = packageInfo.versionName;
			versionCode = packageInfo.versionCode + "";
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		// Whole seconds since appStartTime, e.g. 125,400 ms elapsed gives "125".
		String run_time = (currentTime - Global.appStartTime) / 1000L
				+ "";
		String channelid = "0";
		// Values are joined unencoded in this fixed order, and the verify value is computed over
		// exactly this string, so changing the order or format changes what gets signed.
		StringBuilder paramBuilder = new StringBuilder();
		paramBuilder.append("mac=" + mac + "&");
		paramBuilder.append("version=" + versionName + "&");
		paramBuilder.append("version_code=" + versionCode + "&");
		paramBuilder.append("start_time=" + start_time + "&");
		paramBuilder.append("run_time=" + run_time + "&");
		paramBuilder.append("channelid=" + channelid);

		String verifyString = signRequest(paramBuilder.toString());
		// verify is appended after signing, so it is not part of the signed text.
		paramBuilder.append("&verify=" + verifyString);

		String url = "http://stats.example/agent/jsp/face/android_stat_detial_face.jsp?"
				+ paramBuilder.toString();
		// The listener gets the flag so that only a start reply updates Global.statStartTime;
		// errors are dropped by NoOpErrorListener.
		return new ParamRequest(Request.Method.GET, url,
				new StartTimeListener(flag), new NoOpErrorListener());
	}

	/**
	 * 调用startService 启动volleyService,并传递相应参数
	 * @param context 应用程序的上下文对象
	 * @param flag 标识应用是启动还是关闭
	 * @param currentTime 当前的时间
	 */
	public static void startStatService(Context context, String flag,
			long currentTime)
	{
		Intent intent = new Intent(context, VolleyService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("op", 2);
		bundle.putString("flag", flag);
		bundle.putLong("currentTime", currentTime);
		intent.putExtras(bundle);
		context.startService(intent);
	}

	/**
	 * 获取当前手机的MAC地址
	 * @return String 当前手机的MAC地址字符串
	 */
	public static String getMacAddress()
	{
		// Reads the MAC from the current Wi-Fi connection info, using the context held in
		// MainActivity.instance.
		MainActivity context = MainActivity.instance;
		WifiManager wm = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wm.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}

	/**
	 * 根据提供的context和query 构建一个可以直接使用的URL对象
	 * @param context 应用程序的上下文对象
	 * @param query  相应的查询字符串
	 * @return String 对应的URL链接 
	 */
	public static String getSearchUrl(Context context, String query)
	{
		// Falls back to BrowserConstants.defaultSearchUrl when the GeneralSearchUrl preference is
		// not set.
		String searchUrlFormat = PreferenceManager
				.getDefaultSharedPreferences(context).getString(
						"GeneralSearchUrl",
						 BrowserConstants.defaultSearchUrl);
		// The stored search URL is a format pattern. The query fills its %s URL-encoded, e.g.
		// "...?q=%s" with "c++ & rust" gives "...?q=c%2B%2B%20%26%20rust".
		return String.format(searchUrlFormat, Uri.encode(query));
	}

	/**
	 * 判断字符串是不是URL
	 * @param url  判断的字符串
	 * @return boolean 是true， 不是false
	 */
	public static boolean isLikelyUrl(String url)
	{
		// Any text containing a dot counts, so "a.b" and "version 1.5" both give true, while
		// "localhost" gives false.
		return ((url.equals("about:blank")) || (url.equals("about:start")) || (url
				.contains(".")));
	}

	/**
	 * 添加http前缀
	 * @param url  相应的URL地址字符串
	 * @return String
	 */
	public static String addHttpPrefix(String url)
	{
		if (url != null
				&& url.length() > 0
				&& !url.startsWith("http://")
				&& !url.startsWith("https://")
				&& !url.startsWith("file://")
				&& !url.startsWith("about:blank")
				&& !url.startsWith("about:start")) {url = "http://" + url;}
		return url;
	}

	/**
	 * 判断URL是否包含列表中的某一项
	 * @param context 应用程序的上下文对象
	 * @param url URL地址字符串
	 * @return boolean 包含true，不包含或url为null时false
	 */
	public static boolean isInUrlList(Context context, String url)
	{
		boolean found;
		if (url != null)
		{
			// Plain substring test against each mobile-view URL entry from DownloadController; the
			// loop stops at the first entry contained in url.
			Iterator iterator = DownloadController.getInstance()
					.getMobileViewUrls(context).iterator();
			found = false;
			while (iterator.hasNext() && !found)
			{
				if (url.contains((CharSequence) iterator.next()))
				{
					found = true;
				}
			}
		}
		else
		{
			found = false;
		}
		return found;
	}

	/**
	 * 检测给定的URL是否是可以访问的
	 * @param url URL地址字符串
	 * @return boolean
	 */
	public static boolean isUrlReachable(String url)
	{
		boolean isConn = false;
		try
		{
			URL iurl = new URL(url);
			URLConnection connection = iurl.openConnection();
			Logger.log("HttpUtils", "==isconn==");
			// Opening and at once closing the input stream performs the request. Any exception,
			// from a malformed URL to a connect timeout after 5 seconds, gives false.
			connection.setConnectTimeout(5000);
			connection.getInputStream().close();
			isConn = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			isConn = false;
			Logger.log("HttpUtils", "==e.message==" + e.getMessage());
		}
		return isConn;
	}

	/**
	 * 对用户请求的sign操作
	 * @param plainText 原生字符串
	 * @return String  
	 */
	public static String signRequest(String plainText)
	{
		// The signature covers the plain text followed by a fixed suffix string.
		SignatureHelper helper = new SignatureHelper();
		// 对请求进行签名
		return helper.getSignature(plainText + "SIGN_SALT_PLACEHOLDER");// 得到对应的签名字符串
	}

	/**
	 * 通过下载的方式得到相应地址的图片bitmap
	 * @param url  URL字符串
	 * @return  Bitmap
	 */
	public static Bitmap downloadBitmap(String url)
	{
		Bitmap bmp = null;
		// 连网获取對應图片
		HttpURLConnection conn = null;
		InputStream is = null;
		try
		{
			// Returns null on any exception, and also when BitmapFactory cannot decode the
			// received stream.
			URL finalurl = new URL(url);
			conn = (HttpURLConnection) finalurl.openConnection();
			conn.setConnectTimeout(6000);
			conn.setDoInput(true);// 允许输入流
			conn.connect();
			is = conn.getInputStream();// 获得图片的数据流
			bmp = BitmapFactory.decodeStream(is);
			is.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return bmp;

	}
}
