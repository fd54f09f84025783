/*
 * Stores the search URL picked in SearchUrlDialog under "GeneralSearchUrl" and commits it at once.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.content.DialogInterface;

import com.dalvilix.Browsser720.utils.BrowserConstants;

class SearchUrlClickListener implements DialogInterface.OnClickListener {
	final SearchUrlDialog owner;

	SearchUrlClickListener(SearchUrlDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
		case 0:
			owner.editor.putString("GeneralSearchUrl",
								 BrowserConstants.SEARCH_URL_DEFAULT);
			owner.editor.commit();
			break;
			
		case 1:
			owner.editor.putString("GeneralSearchUrl",
								BrowserConstants.SEARCH_URL_ALTERNATE);
			owner.editor.commit();
			break;
			
		// Every position past 1 falls back to SEARCH_URL_DEFAULT, the same as row 0. A third row
		// in items would therefore also store the default.
		default:
			owner.editor.putString("GeneralSearchUrl",
					BrowserConstants.SEARCH_URL_DEFAULT);
			owner.editor.commit();
		}
	}
	
}
