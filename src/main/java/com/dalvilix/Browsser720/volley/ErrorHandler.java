/*
 * Volley error listener, created once by VolleyService and passed to each GET request it builds;
 * it keeps the service reference.
 */
package com.dalvilix.Browsser720.volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorHandler  implements Response.ErrorListener {
    final VolleyService service;

    ErrorHandler(VolleyService service) {
        this.service = service;
    }

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
