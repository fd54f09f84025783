/*
 * Runs off the main thread for the one AdItem passed to execute; only items[0] is read, and only
 * ads of type 2 are downloaded.
 */
package com.allevo.interv;

import android.os.AsyncTask;

import com.adsdk.util.StorageUtils;
import com.talnolix.cp.QMCPConnect;

import java.io.File;

/** Downloads a picture ad's picture into the cache unless it is there already. */
final class DownloadCheckTask extends AsyncTask<AdItem, Void, Void> {

	@Override
	protected Void doInBackground(AdItem... items) {
		AdItem item = items[0];
		String[] parts = item.getImageUrl().split("/");
		String name = parts[parts.length - 1];
		// The file name is the URL's last path segment minus its last four characters, e.g.
		// ".../a/pic.png" gives "pic"; a segment shorter than four characters makes substring
		// throw.
		File file = new File(StorageUtils.getCachePath(QMCPConnect.ctx) + name.substring(0, name.length() - 4));
		if (item.getAdType() == 2 && !file.exists()) {
			Cpmethod.saveBitmap(Cpmethod.downloadBitmap(item.getImageUrl()), item.getImageUrl());
		}
		return null;
	}
}
