/*
 * connect returns at once while connecting is set or NetManager reports no connection. Otherwise
 * it sets the flag and starts a ConnectRunnable thread whose ConnectResultHandler holds this
 * connector.
 */
package com.talnolix.cp;

import com.allevo.interv.NetManager;

/** Fetches the ad list once at a time, when the device is online. */
final class SdkConnector {

	boolean connecting = false;
	private final Bota bota;

	SdkConnector(Bota bota) {
		this.bota = bota;
	}

	void connect() {
		if (connecting || !NetManager.isConnected()) {
			return;
		}
		connecting = true;
		new Thread(new ConnectRunnable(bota, new ConnectResultHandler(this))).start();
	}
}
