/*
 * Tracks connectivity through a shared static context. isConnected asks ConnectivityManager for
 * the active network, and NetStateReceive updates networkType on each connectivity broadcast. The
 * context comes from the constructor or from the latest broadcast, so isConnected needs one of
 * them to have run first.
 */
package com.allevo.interv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetManager {

	static Context appContext ;
    /**
     * Starts as Mobile and changes only when a connectivity broadcast arrives.
     */
    public static NetworkType networkType = NetworkType.Mobile;
    
    public NetManager(Context context){
		appContext = context.getApplicationContext();
    }
	
	public static boolean isConnected()
	{
		ConnectivityManager connMgr = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
		return activeInfo != null && activeInfo.isConnected();
	}
	
	public static class NetStateReceive extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Replaces the shared context with the one passed to the receiver.
			appContext = context;
			String action = intent.getAction();
			if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

				WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wiInfo = wm.getConnectionInfo();

				// falls back to mobile when Wi-Fi is off or not associated
				if (!wm.isWifiEnabled() || wiInfo.getNetworkId() == -1)
				{
					networkType = NetworkType.Mobile;
				}
				else
				{
					networkType = NetworkType.Wifi;
				}
			}
		}
		
	}
	
	
    
}
