/*
 * Launcher activity that starts a background data load, then posts a delayed message to
 * SplashHandler whose code picks the next screen; goToMain and goToGuide each start their activity
 * and finish this one, so Back does not return here.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.utils.Global;

/**
 * Launcher screen. While it shows, SplashDataLoader refreshes the home page's tile data; after a
 * short delay it opens the guide on the first run of this version, else the browser.
 */
public class SplashActivity extends Activity {

	private static final long SPLASH_DELAY = 1000;

	private SplashHandler handler;

	void goToMain() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	void goToGuide() {
		startActivity(new Intent(this, GuideActivity.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new Thread(new SplashDataLoader(this)).start();
		handler = new SplashHandler(this);
		// GuideActivity stores the version code (Global.versionCode) once its guide was seen.
		int seenVersion = getSharedPreferences("first_pref", Context.MODE_PRIVATE).getInt("isFirstIn", 0);
		// A stored code that differs from the current one, including the default 0 on a fresh
		// install, sends 1001; an equal one sends 1000, both after one second.
		handler.sendEmptyMessageDelayed(seenVersion != Global.versionCode ? 1001 : 1000, SPLASH_DELAY);
	}
}
