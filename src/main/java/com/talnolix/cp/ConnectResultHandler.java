package com.talnolix.cp;

import com.common.net.ResultCallback;

final class ConnectResultHandler implements ResultCallback
{
	final SdkConnector owner;
	
	ConnectResultHandler(SdkConnector c)
	{
		this.owner=c;
	}
	
	 @Override
	 public final void onResult(String result)
	 {
		 Bota.handleConnectResult(result);
	    	owner.connecting= false;
	 }
	 
}
