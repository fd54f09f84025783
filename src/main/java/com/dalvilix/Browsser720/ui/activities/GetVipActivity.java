/*
 * Hosts one BannerFragment in the base layout and gives it a Volley request queue created for this
 * activity. On KitKat and later it makes the status bar translucent and tints it. It sets window
 * brightness to zero when the "NightSettings" preference read through DownloadController is true,
 * and otherwise hands brightness back to the system. A back press finishes the activity with a
 * zoom transition.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.ui.fragments.BannerFragment;
import com.dalvilix.Browsser720.utils.StatusBarTinter;

public class GetVipActivity extends FragmentActivity {

	RequestQueue requestQueue;
	BannerFragment vipFragment;

	/**
	 * Annotated for KitKat because FLAG_TRANSLUCENT_STATUS exists from that API level, and
	 * onCreate guards the call with the same SDK check. Passing false leaves the window unchanged.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatusBar(boolean on) {
		if (on) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			StatusBarTinter statusBarTinter = new StatusBarTinter(this);
			statusBarTinter.setStatusBarTintEnabled(true);
			statusBarTinter.setStatusBarTintResource(R.color.state_bar_back_color);
			statusBarTinter.setStatusBarDarkMode(false, this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatusBar(true);
		}
		// The layout must be set before the fragment transaction, because the container
		// R.id.Base_Activity comes from it.
		setContentView(R.layout.base_avtivity);
		requestQueue = Volley.newRequestQueue(this);
		vipFragment = new BannerFragment(requestQueue);
		getSupportFragmentManager().beginTransaction().add(R.id.Base_Activity, vipFragment).commit();
		// Window attributes are changed on a copy and only take effect through setAttributes. A
		// brightness of 0 is the darkest level, while BRIGHTNESS_OVERRIDE_NONE removes the
		// override.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		DownloadController controller = DownloadController.getInstance();
		boolean night = controller.getPreferences().getBoolean("NightSettings", false);
		if (night) {
			params.screenBrightness = 0;
		} else {
			params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		}
		getWindow().setAttributes(params);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The transition is overridden right after finish() so that the zoom animations replace
		// the default exit. The key still goes on to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		}
		return super.onKeyDown(keyCode, event);
	}

}
