/*
 * Volley error listener that ignores every failed response without any action.
 */
package com.dalvilix.Browsser720.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NoOpErrorListener implements Response.ErrorListener
{
	@Override
	public void onErrorResponse(VolleyError error)
	{}
}
