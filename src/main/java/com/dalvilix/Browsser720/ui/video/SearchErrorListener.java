/*
 * On a failed search request, it logs the failure and shows a toast. The results list is left as
 * it was, and there is no refresh animation to stop here.
 */
package com.dalvilix.Browsser720.ui.video;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalvilix.Browsser720.utils.Logger;

class SearchErrorListener implements Response.ErrorListener{
	final SearchFragment fragment;

	SearchErrorListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.log("ss", "Serarch拼了老命都没搜到...");
		Toast.makeText(fragment.activity, "没有搜到，请反馈...", Toast.LENGTH_SHORT).show();
	}
	
}
