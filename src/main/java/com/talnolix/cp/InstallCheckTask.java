/*
 * Runs repeatedly on the Timer it is given, checking packageName each time. The first run that
 * finds the package installed reports the install on a new thread and cancels that Timer, which
 * ends all its tasks.
 */
package com.talnolix.cp;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

/** Polls until the advertised app is installed, then reports the install and stops. */
final class InstallCheckTask extends TimerTask {

	private final Context context;
	final String appName;
	private final String adId;
	private final String trackId;
	private final Timer timer;
	private final String packageName;

	InstallCheckTask(Context context, String appName, String adId, String trackId, Timer timer,
			String packageName) {
		this.context = context;
		this.appName = appName;
		this.adId = adId;
		this.trackId = trackId;
		this.timer = timer;
		this.packageName = packageName;
	}

	@Override
	public final void run() {
		if (AdUtils.isPackageInstalled(context, packageName)) {
			AdUtils.reportInstall(adId, trackId);
			timer.cancel();
		}
	}
}
