/*
 * Deletes the two WebView database files on a new thread that the constructor starts. It then
 * messages the privacy activity's handler, which dismisses the progress dialog on the UI thread.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

class ClearCacheTask implements Runnable{
	final SettingActivityPrivacy privacyActivity;
	public ClearCacheTask(SettingActivityPrivacy privacyActivity){
		this.privacyActivity=privacyActivity;
		new Thread(this).start();
	}
	@Override
	public void run() {
		privacyActivity.deleteDatabase("webview.db");
		privacyActivity.deleteDatabase("webviewCache.db");
		privacyActivity.handler.sendEmptyMessage(0);
	} 
}
