/*
 * Forwards the connect response to Bota.handleConnectResult and then clears the owner
 * SdkConnector's connecting flag.
 */
package com.talnolix.cp;

import com.common.net.ResultCallback;

final class ConnectResultHandler implements ResultCallback
{
	final SdkConnector owner;
	
	ConnectResultHandler(SdkConnector connector)
	{
		this.owner=connector;
	}
	
	 @Override
	 public final void onResult(String result)
	 {
		 Bota.handleConnectResult(result);
	    	owner.connecting= false;
	 }
	 
}
