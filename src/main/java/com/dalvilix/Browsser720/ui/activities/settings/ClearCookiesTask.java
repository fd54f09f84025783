/*
 * Removes all WebView cookies on a thread started by the constructor, then messages a
 * CookieClearHandler that dismisses the privacy activity's progress dialog.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.os.Handler;
import android.webkit.CookieManager;

class ClearCookiesTask implements Runnable {
	final SettingActivityPrivacy privacyActivity;
	private Handler handler;
	
	public ClearCookiesTask(SettingActivityPrivacy privacyActivity){
		this.privacyActivity=privacyActivity;
		// Built before the thread starts and on the constructing thread, so the handler binds to
		// that thread's Looper and the dismissal runs there, not on the worker.
		handler = new CookieClearHandler(this);
		new Thread(this).start();
	}
	@Override
	public void run() {
		CookieManager.getInstance().removeAllCookie();
		handler.sendEmptyMessage(0);
	}
}
