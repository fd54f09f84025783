/*
 * Receives broadcasts and dispatches on the intent action by comparing it with constants of
 * cn.jpush.android.b.f. Every broadcast is first logged under the "JPush" tag with all of its
 * extras. Each matched action then logs a line, one of them also re-broadcasts the message through
 * handleCustomMessage, and another opens MainActivity. An unmatched action is logged as unhandled.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalvilix.Browsser720.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	/**
	 * Reads each value with a getter matching its stored type: the f.x key as int, the f.k key as
	 * boolean and every other key as a string. For example, an int of 5 under f.x appends "\nkey:"
	 * plus the key plus ", value:5".
	 */
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(cn.jpush.android.b.f.x)) {
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getInt(key));
			} else if(key.equals(cn.jpush.android.b.f.k)){
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getBoolean(key));
			}
			else {
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * Re-broadcasts the value under f.t as "message", using the app's MESSAGE_RECEIVED_ACTION. The
	 * value under f.w is attached as "extras" only when it parses as a JSON object with at least
	 * one key. An empty string, "{}" or text that does not parse as JSON leaves "extras" out, and
	 * the broadcast is still sent.
	 */
	private void handleCustomMessage(Context context,Bundle bundle) {
		String message=bundle.getString(cn.jpush.android.b.f.t);
		String extras=bundle.getString(cn.jpush.android.b.f.w);
		Intent intent=new Intent("com.dalvilix.Browsser720.MESSAGE_RECEIVED_ACTION");
		intent.putExtra("message", message);
		if(!extras.equals("")){
			try {
				JSONObject object=new JSONObject(extras);
				if(object!=null&&object.length()>0){
					intent.putExtra("extras", extras);
				}
			} catch (JSONException e) {

			}
		}
		context.sendBroadcast(intent);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Logger.log("JPush",
				"[MyReceiver] onReceive - " + intent.getAction()
						+ ", extras: " + bundleToString(bundle));
		// The branches are checked in order and the first matching action wins. Actions that match
		// none fall through to the unhandled log.
		if (cn.jpush.android.b.f.b.equals(intent
				.getAction())) {
			Logger.log("JPush",
					"[MyReceiver] 接收Registration Id : "
							+ bundle.getString(cn.jpush.android.b.f.l));
		} else if (cn.jpush.android.b.f.e
				.equals(intent.getAction())) {
			Logger.log("JPush",
					"[MyReceiver] 接收到推送下来的自定义消息: "
							+ bundle.getString(cn.jpush.android.b.f.t));
			handleCustomMessage(context, bundle);
		} else if (cn.jpush.android.b.f.f
				.equals(intent.getAction())) {
			Logger.log("JPush",
					"[MyReceiver] 接收到推送下来的通知");
			int notificationId = bundle
					.getInt(cn.jpush.android.b.f.x);
			Logger.log("JPush",
					"[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
		} else if (cn.jpush.android.b.f.g
				.equals(intent.getAction())) {
			Logger.log("JPush",
					"[MyReceiver] 用户点击打开了通知");
			// 打开自定义的Activity
			Intent i = new Intent(context,MainActivity.class);
			i.putExtras(bundle);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);

		} else if (cn.jpush.android.b.f.E
				.equals(intent.getAction())) {
			Logger.log("JPush",
					"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(cn.jpush.android.b.f.w));

		} else if (cn.jpush.android.b.f.a.equals(intent.getAction())) {
			// The boolean under f.k defaults to false when it is absent. This state change is
			// logged through Logger.e rather than Logger.log.
			boolean connected = intent.getBooleanExtra(cn.jpush.android.b.f.k, false);
			Logger.e("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Logger.log("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
}
