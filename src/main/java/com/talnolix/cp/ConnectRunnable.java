package com.talnolix.cp;

import com.common.net.ResultCallback;

final class ConnectRunnable implements Runnable
{
	final Bota sdk;
	private final ResultCallback c;
	
	ConnectRunnable(Bota b,ResultCallback r)
	{
		this.sdk=b;
		this.c=r;
	}
	
	 @Override
	 public final void run()
	 {
    	try {
    	    String result = HttpHelper.get("http://cfg.adsdk.example/api/sdk/connect?", Bota.getRequestParams());

    	    if (c != null)
    	    	this.c.onResult(result);

    	} catch (Exception e) {
    	    // 连接失败时不回调
    	}
  	 }
	
}
