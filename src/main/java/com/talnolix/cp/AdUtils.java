/*
 * Static helpers for the ad list. They pick the next ad whose app is absent, cache ad pictures in
 * the image folder, check installed packages and send event reports to the ad server over HTTP
 * GET. report runs on the caller's thread and swallows every failure; reportInstall puts it on a
 * new Thread of its own.
 */
package com.talnolix.cp;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;

public final class AdUtils {

	/** The first ad from start on (wrapping round) whose app is not installed; -1 when there is none. */
	static int findAdIndex(Context context, JSONArray ads, int start) throws JSONException {
		for (int i = 0; i < ads.length(); i++) {
			// The modulo wraps the scan round the list, so each ad is checked once: with 3 ads and
			// start 2 the order is 2, 0, 1.
			int index = (start + i) % ads.length();
			if (!isPackageInstalled(context, ads.getJSONObject(index).getString("package_name"))) {
				return index;
			}
		}
		return -1;
	}

	/** Saves the picture as the image folder's file named like the URL's last part without its extension. */
	static void cacheImage(Context context, String url) {
		try {
			String[] parts = url.split("/");
			String name = parts[parts.length - 1];
			// The last four characters of the URL's last segment are cut off, so a URL ending in
			// images/a.png gives a file named a. That name is appended directly to getImageDir's
			// string, with no separator added.
			File file = new File(StorageUtils.getImageDir(context) + name.substring(0, name.length() - 4));
			// An existing file means the picture is already cached, so nothing is fetched.
			if (file.exists()) {
				return;
			}
			file.getParentFile().mkdirs();
			// Bytes go to a .tmp file and are renamed only after the whole copy, so a failed copy
			// leaves only the .tmp file and never a partial picture under the final name.
			File tmp = new File(file.getPath() + ".tmp");
			InputStream in = new URL(url).openStream();
			OutputStream out = new FileOutputStream(tmp);
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			tmp.renameTo(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static boolean isPackageInstalled(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package not on the device, and
			// that exception is the not-installed answer.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	static void reportInstall(String adId, String trackId) {
		new Thread(new ReportRunnable("install", adId, trackId)).start();
	}

	/** Tells the ad server that an ad was shown, displayed, downloaded or installed. */
	public static void report(String event, String adId, String trackId) {
		try {
			// The query is event, ad_id and track_id, followed by Bota's package and network
			// parameters.
			HttpHelper.get("http://cfg.adsdk.example/api/sdk/report?", "event=" + event + "&ad_id=" + adId
					+ "&track_id=" + trackId + "&" + Bota.getRequestParams());
		} catch (Exception e) {
			// 上报失败时不重试
		}
	}
}
