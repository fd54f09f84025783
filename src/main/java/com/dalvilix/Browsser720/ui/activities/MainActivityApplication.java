/*
 * Runs once when the process starts. It initializes the Baidu map SDK and starts VolleyService
 * with an "op" extra of 0. It sets Logger's debug flag from the manifest's debuggable bit and
 * records the version code and start time into Global. Finally it makes three calls on
 * cn.jpush.android.b.f.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.baidu.mapapi.SDKInitializer;
import com.dalvilix.Browsser720.utils.Global;
import com.dalvilix.Browsser720.utils.Logger;
import com.dalvilix.Browsser720.volley.VolleyService;

public class MainActivityApplication extends Application {

	private boolean isDebuggable() {
		// Tests the FLAG_DEBUGGABLE bit of the application flags, so the result follows the built
		// package and not the device.
		return ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
	}

	/**
	 * If the package lookup throws, versionCode keeps its previous value. appStartTime is set
	 * either way.
	 */
	public void recordVersionInfo() {
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			Global.versionCode = packageInfo.versionCode;
		} catch (Exception e) {
		}
		Global.appStartTime = System.currentTimeMillis();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The Baidu SDK must be initialized before any activity inflates a MapView, which is why
		// this happens first.
		SDKInitializer.initialize(this);
		Intent intent = new Intent(this, VolleyService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("op", 0);
		// Logger.debuggable is set before the service starts and before the later calls.
		Logger.debuggable = isDebuggable();
		intent.putExtras(bundle);
		startService(intent);
		recordVersionInfo();
		cn.jpush.android.b.f.a(true);
		cn.jpush.android.b.f.a(this);
		cn.jpush.android.b.f.a(this, 3);
	}
}
