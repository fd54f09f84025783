/*
 * Receives the loader's completion message on the handler's thread, closes the activity's progress
 * dialog and refreshes its list; the content of the message is ignored.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.os.Handler;
import android.os.Message;

class WeaveLoaderHandler extends Handler {

	final WeaveBookmarksLoader loader;
	
	WeaveLoaderHandler(WeaveBookmarksLoader loader)
	{
		super();
		this.loader = loader;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		this.loader.activity.progressDialog.dismiss();
		this.loader.activity.updateList();
	}
}
