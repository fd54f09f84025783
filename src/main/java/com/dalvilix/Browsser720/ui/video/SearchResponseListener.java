/*
 * Logs the search body and hands it to parseResult, which handles the not-found case. There is no
 * refresh view to stop here.
 */
package com.dalvilix.Browsser720.ui.video;

import com.android.volley.Response;
import com.dalvilix.Browsser720.utils.Logger;

class SearchResponseListener implements Response.Listener {
	final SearchFragment fragment;

	SearchResponseListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
		
	}
	
	public void handleResponse(String resultString){
		Logger.log("ss", "搜索到的数据"+resultString+"1");
		fragment.parseResult(resultString);
	}

}
