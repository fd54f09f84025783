/*
 * Sends one GET to baseUrl followed by params, with 10-second connect and read timeouts, copies
 * the body through a 4 KB buffer and decodes it as UTF-8. baseUrl must end where params begin, as
 * report's trailing ? does.
 */
package com.talnolix.cp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class HttpHelper {

	/** GETs baseUrl + params and returns the body; throws when the server cannot be reached or refuses. */
	static String get(String baseUrl, String params) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + params).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
