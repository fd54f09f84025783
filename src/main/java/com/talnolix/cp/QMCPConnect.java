/*
 * The constructor stores the application context, builds Cpmethod, NetManager and an SdkConnector
 * in static fields, and starts the first ad-list fetch, so it must run before the other methods.
 * showPopUpAd chooses between the ad dialog and a plain confirm dialog according to popReady.
 * showInterstitial builds an OAD and keeps it in interstitial for InterstitialShowRunnable.
 */
package com.talnolix.cp;

import android.app.AlertDialog;
import android.content.Context;

import com.allevo.interv.Cpmethod;
import com.allevo.interv.NetManager;
import com.allevo.interv.OAD;

/**
 * The ad SDK's entry point: fetches the ad list from the ad server, shows the exit dialog with an ad
 * and the interstitial ad.
 */
public final class QMCPConnect {

	public static Context ctx;
	/** Whether the last ad dialog built has an ad to show. */
	public static boolean popReady = false;
	/** Shows the interstitial ad once its image is in. */
	public static Runnable showDialog = new InterstitialShowRunnable();

	static SdkConnector connector;
	static OAD interstitial;

	public QMCPConnect(Context context) {
		// The application context is kept so that the static field holds no activity.
		ctx = context.getApplicationContext();
		new Cpmethod(ctx);
		new NetManager(ctx);
		connector = new SdkConnector(new Bota(ctx));
		connector.connect();
	}

	/** The confirm-exit dialog with the next ad; the plain confirm dialog when there is no ad to show. */
	public void showPopUpAd(Context context, QMExitListener exitListener) {
		// The ad dialog is always constructed, even when the plain dialog is shown instead, and
		// popReady is read only after that construction.
		AdPopupDialog popup = new AdPopupDialog(context, exitListener);
		if (popReady) {
			popup.show();
		} else {
			new AlertDialog.Builder(context).setMessage(" 确定退出吗?")
					.setPositiveButton("确定", new ExitConfirmClickListener(this, exitListener))
					.setNegativeButton("取消", new DismissClickListener(this)).show();
		}
	}

	/** The interstitial ad: it shows itself when its image is in. */
	public void showInterstitial(Context context) {
		interstitial = new OAD(context);
	}
}
