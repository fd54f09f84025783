/*
 * Performs an HTTP GET on the connect endpoint with Bota's request parameters and passes the
 * response text to the callback. Any exception, from the request or the callback, is swallowed, so
 * the callback never runs when the request fails.
 */
package com.talnolix.cp;

import com.common.net.ResultCallback;

final class ConnectRunnable implements Runnable
{
	final Bota sdk;
	private final ResultCallback callback;
	
	ConnectRunnable(Bota bota,ResultCallback callback)
	{
		this.sdk=bota;
		this.callback=callback;
	}
	
	 @Override
	 public final void run()
	 {
    	try {
    	    String result = HttpHelper.get("http://cfg.adsdk.example/api/sdk/connect?", Bota.getRequestParams());

    	    if (callback != null)
    	    	this.callback.onResult(result);

    	} catch (Exception e) {
    	    // 连接失败时不回调
    	}
  	 }
	
}
