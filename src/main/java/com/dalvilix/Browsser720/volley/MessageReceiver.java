/*
 * Listens for the app's custom message broadcast while VolleyService is running and pops up a long
 * toast with the broadcast's "message" extra. VolleyService creates and registers it in onCreate
 * and unregisters it in onDestroy.
 */
package com.dalvilix.Browsser720.volley;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class MessageReceiver extends BroadcastReceiver {
	 
	final VolleyService service;
    public MessageReceiver(VolleyService service) {
		this.service = service;
	}  
  
    /** 
     * 接收消息 
     */  
	@Override  
	public void onReceive(Context context, Intent intent) {  
		// Other actions are ignored, so only this custom action leads to a toast.
		if ("com.dalvilix.Browsser720.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {  
			String msg = intent.getStringExtra("message");  
			String extrasStr = intent.getStringExtra("extras");  
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message : " + msg + "\n");
			// The extras line is added only when the extra is present and non-empty.
			if (null != extrasStr && !extrasStr.equals("")) {
				showMsg.append("extras : " + extrasStr + "\n");
			}
			// The toast uses the receiving context, so no activity has to be in front.
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}  
	}  

  
}
