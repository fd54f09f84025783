/*
 * Decides what a tap on one ad does, using values fixed when the listener is built and actions
 * provided by the popup.
 */
package com.talnolix.cp;

import android.content.Intent;
import android.view.View;

import com.common.util.StorageUtils;

import java.io.File;

/**
 * A tap on the exit dialog's ad: opens the app when it is installed; else opens the ad's page
 * (click_event 2), or installs the downloaded APK, or downloads it.
 */
final class AdClickListener implements View.OnClickListener {

	/**
	 * Supplies the context and the launch, install and download actions that onClick calls.
	 */
	final AdPopupDialog popup;
	private final int clickEvent;
	private final String adId;
	private final String trackId;
	private final String packageName;
	private final String appName;
	private final String targetUrl;

	AdClickListener(AdPopupDialog popup, int clickEvent, String adId, String trackId, String packageName,
			String appName, String targetUrl) {
		this.popup = popup;
		this.clickEvent = clickEvent;
		this.adId = adId;
		this.trackId = trackId;
		this.packageName = packageName;
		this.appName = appName;
		this.targetUrl = targetUrl;
	}

	@Override
	public final void onClick(View v) {
		// The installed check comes first, so an installed app is opened whatever clickEvent is.
		if (AdUtils.isPackageInstalled(popup.mContext, packageName)) {
			popup.launchApp(packageName);
		} else if (clickEvent == 2) {
			// The ad's page opens in QuMiActivity, with targetUrl passed as EXTRA_URL.
			popup.mContext.startActivity(new Intent(popup.mContext, QuMiActivity.class)
					.putExtra(QuMiActivity.EXTRA_URL, targetUrl));
		} else if (new File(StorageUtils.getDownloadDir(popup.mContext), appName + ".apk").exists()) {
			popup.installApkOrWait(appName, adId, packageName, trackId);
		} else {
			// adId is passed in both the second and the fifth place.
			popup.showDownloadNotification(targetUrl, appName, adId, trackId, adId);
		}
	}
}
