// Stand-in for the Weave (Sync) server's bookmarks: reads the account's bookmark tree as JSON over plain HTTP.
package com.dalvilix.Browsser720.model.weave;

import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class WeaveClient {

	/** The account's server when none is set: a host of the app's own backend. */
	public static final String DEFAULT_SERVER = "http://www.browser.example/weave/";

	/**
	 * Every remote BookmarkItem, folders included, of the account in the preferences
	 * PREFERENCE_WEAVE_SERVER, PREFERENCE_WEAVE_USERNAME and PREFERENCE_WEAVE_PASSWORD. The server
	 * answers <server>1.0/<user>/storage/bookmarks with an array of records {id, parent (0: the top
	 * level), type "folder" or "bookmark", title, url}. None when the server cannot be read.
	 */
	public static List getBookmarks(SharedPreferences prefs) {
		List items = new ArrayList();
		String user = prefs.getString("PREFERENCE_WEAVE_USERNAME", "");
		String password = prefs.getString("PREFERENCE_WEAVE_PASSWORD", "");
		try {
			URL url = new URL(prefs.getString("PREFERENCE_WEAVE_SERVER", DEFAULT_SERVER) + "1.0/" + user + "/storage/bookmarks");
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.setRequestProperty("Authorization",
					"Basic " + Base64.encodeToString((user + ":" + password).getBytes("UTF-8"), Base64.NO_WRAP));
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			in.close();
			JSONArray records = new JSONArray(out.toString("UTF-8"));
			for (int i = 0; i < records.length(); i++) {
				JSONObject record = records.getJSONObject(i);
				boolean folder = "folder".equals(record.getString("type"));
				items.add(new BookmarkItem(record.getLong("id"), record.optLong("parent"), record.getString("title"),
						folder ? null : record.getString("url"), folder));
			}
		} catch (Exception e) {
			items.clear();
		}
		return items;
	}
}
