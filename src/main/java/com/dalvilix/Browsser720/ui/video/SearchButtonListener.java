/*
 * On tap, it records tab index 5, shows a toast, hides the keyboard, and then calls performSearch,
 * which rejects blank input itself.
 */
package com.dalvilix.Browsser720.ui.video;

import android.view.View;
import android.widget.Toast;

class SearchButtonListener implements View.OnClickListener{
	final SearchFragment fragment;

	SearchButtonListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		VideoFragmentActivity.savePosition(5);
		Toast.makeText(fragment.activity, "正在搜索中，请稍后...", Toast.LENGTH_SHORT).show();
		fragment.hideKeyboard();
		fragment.performSearch();
	}
	
}
