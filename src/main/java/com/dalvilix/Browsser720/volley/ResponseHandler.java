/*
 * String-response listener that VolleyService creates once and hands to each GET request it
 * builds; it holds that service.
 */
package com.dalvilix.Browsser720.volley;

import com.android.volley.Response;

class ResponseHandler implements Response.Listener<String> {
    final VolleyService service;

    ResponseHandler(VolleyService service) {
        this.service = service;
    }

	@Override
	public void onResponse(String response) {
	}
}
