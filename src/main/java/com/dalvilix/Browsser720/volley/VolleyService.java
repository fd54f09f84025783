/*
 * Runs a started-only Android service that turns command intents into Volley requests on one
 * queue. onCreate builds the queue before registering the message receiver, and onStartCommand
 * adds requests to that queue. onDestroy unregisters the same receiver. Each start intent carries
 * an integer "op" extra: 1 builds a GET from the "url" extra, and 2 adds the request returned by
 * NetworkUtils.buildStatRequest. The response and error listeners are made once and shared by
 * every GET the service builds.
 */
package com.dalvilix.Browsser720.volley;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.dalvilix.Browsser720.utils.Logger;
import com.dalvilix.Browsser720.utils.NetworkUtils;

public class VolleyService extends Service {
 
    private RequestQueue requestQueue;
    private Response.Listener responseListener;
    private Response.ErrorListener errorListener;
    MessageReceiver messageReceiver;
    /**
     * The listeners are made here once, so every GET request reports to the same pair of handlers.
     */
    public VolleyService() {
        responseListener = new ResponseHandler(this);
        errorListener = new ErrorHandler(this);
    }
 
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private ParamRequest buildRequestFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
 
        // A missing "url" extra yields an empty string rather than null.
        String url = extras.getString("url", "");
        return createRequest(url);
    }
 
    private ParamRequest createRequest(String url) {
        return new ParamRequest(Request.Method.GET, url, responseListener, errorListener);
    }
 
    private void addToQueue(ParamRequest request) {
        requestQueue.add(request);
    }
 

    
    public void registerMessageReceiver() {
    	messageReceiver = new MessageReceiver(this);
    	IntentFilter filter = new IntentFilter();
    	// A high priority lets this receiver see ordered broadcasts of the action ahead of
    	// lower-priority receivers.
    	filter.setPriority(1000);
    	filter.addAction("com.dalvilix.Browsser720.MESSAGE_RECEIVED_ACTION");
    	registerReceiver(messageReceiver, filter);
    	}
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start the service, never bind to it.
        return null;
    }
 
    @Override
    public void onCreate() {
        // The queue must exist before onStartCommand runs, because addToQueue uses it directly.
        requestQueue = Volley.newRequestQueue(this);
        super.onCreate();
    	registerMessageReceiver();
    }

    @Override
    public void onDestroy() {
        // This pairs with the registration in onCreate; the receiver is kept in a field so this
        // call can reach the same object.
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }
 
    @Override
	public synchronized int onStartCommand(Intent intent, int flags, int startId) {
    	Logger.log("VolleyService", "onStartCommandvolleyservice" + flags + "  " + startId);
    	// A null intent, as when the system restarts the service, carries no op, so only the
    	// default start result is returned.
    	if(intent == null) {
    		return super.onStartCommand(intent, flags, startId);
    	}
        Bundle extras = intent.getExtras();
        int op = extras.getInt("op", -1);
		if (op != -1) {
	        // Only ops 1 and 2 are handled; any other value, including the -1 default, adds
	        // nothing.
	        switch (op) {
	        case 1:{
		        ParamRequest request = buildRequestFromIntent(intent);
		        addToQueue(request);
		        break;
	        }
	        case 2:{
	        	String flag = extras.getString("flag");
	        	long currentTime = extras.getLong("currentTime");
	        	addToQueue(NetworkUtils.buildStatRequest(flag, currentTime));
	        	break;
	        }
	        }
		}
 
        return super.onStartCommand(intent, flags, startId);
    }
 
}
