/*
 * Copies one ad's JSON object into fields that have no setters; every key is required, so a
 * missing key or a non-integer layout_format makes the constructor throw JSONException and no item
 * is built.
 */
package com.allevo.interv;

import org.json.JSONException;
import org.json.JSONObject;

/** One ad of the ad server's list. */
public final class AdItem {

	private final String imageUrl;
	private final String targetUrl;
	private final String packageName;
	private final String adId;
	private final String trackId;
	private final int adType;

	public AdItem(JSONObject ad) throws JSONException {
		// DownloadCheckTask later splits picture_url on '/' to derive the cache file name.
		imageUrl = ad.getString("picture_url");
		targetUrl = ad.getString("target_url");
		packageName = ad.getString("package_name");
		adId = ad.getString("ad_id");
		trackId = ad.getString("track_id");
		adType = ad.getInt("layout_format");
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getAdId() {
		return adId;
	}

	public String getTrackId() {
		return trackId;
	}

	/** 2: a picture ad whose picture is cached beforehand. */
	public int getAdType() {
		return adType;
	}
}
