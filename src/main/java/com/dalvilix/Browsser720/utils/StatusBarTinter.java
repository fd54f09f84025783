/*
 * Must be configured first: enable tinting and set the colour resource, then call
 * setStatusBarDarkMode, which is the only method that changes the window. Until tinting is
 * enabled, that call does nothing.
 */
package com.dalvilix.Browsser720.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of a screen that asked for a translucent one: the colour resource set
 * here is drawn behind the bar, and dark mode gives it dark icons.
 */
public class StatusBarTinter {
	private final Activity activity;
	private boolean tintEnabled;
	private int tintResource;

	public StatusBarTinter(Activity activity) {
		this.activity = activity;
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		tintEnabled = enabled;
	}

	public void setStatusBarTintResource(int colorRes) {
		tintResource = colorRes;
	}

	public void setStatusBarDarkMode(boolean darkMode, Activity activity) {
		// setStatusBarColor needs API 21; on older versions the window is left as it is.
		if (!tintEnabled || Build.VERSION.SDK_INT < 21) {
			return;
		}
		Window window = activity.getWindow();
		// The translucent flag must be cleared, and system bar backgrounds enabled, for the colour
		// to show.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// setStatusBarTintResource must have been called, since 0 is not a valid resource id.
		window.setStatusBarColor(activity.getResources().getColor(tintResource));
		// Dark status bar icons need API 23.
		if (Build.VERSION.SDK_INT >= 23) {
			View decor = window.getDecorView();
			int flags = decor.getSystemUiVisibility();
			// OR sets only the light-status-bar bit and AND-NOT clears only it, keeping every
			// other visibility flag.
			decor.setSystemUiVisibility(darkMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
					: flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}
}
