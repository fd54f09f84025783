package com.dalvilix.Browsser720.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class ParamRequest extends StringRequest {
 
    Map params;
	/**
	 * Field initializers run after super() returns, so this is already 5000 when the constructor
	 * below reads it.
	 */
	private int timeoutMs = 5000;

    public ParamRequest(int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.setTag(this);
    } 
    
    public ParamRequest(int method, String url, Map params,   
    	        Response.Listener responseListener, Response.ErrorListener errorListener) {     
    	    super(method, url, responseListener, errorListener);     
    	    this.setParams(params);     
    	    // Set retry policy      
    	    int socketTimeout = this.getSocketTimeoutMs();// time out time      
    	    // One retry, and each retry adds timeout times multiplier: the first try waits 5000 ms
    	    // and the retry 10000 ms.
    	    DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);      
    	    this.setRetryPolicy(policy);
    	    // Tagging with itself lets cancelAll(request) cancel just this request.
    	    this.setTag(this);   
    	}   
    
    public void setParams(Map params) {        
        this.params = params;   
    }    
    @Override   
    protected Map getParams() {        
        return params;    
     }   
    public int getSocketTimeoutMs() {
		return timeoutMs;
	}

	/**
	 * Volley drops a request's listeners once it has finished, but pull-to-refresh sends the same
	 * request again, so they are kept for the next answer.
	 */
	@Override
	protected void onFinish() {
	}
 
}
