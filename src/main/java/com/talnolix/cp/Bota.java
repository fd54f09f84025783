/*
 * The constructor sets a static Context, which getRequestParams and handleConnectResult both read,
 * so a Bota must be built before either runs. handleConnectResult parses the server's JSON array
 * of ads, saves the raw text, refills AdCache, and then for each ad caches its picture and passes
 * its item to Cpmethod.runTask.
 */
package com.talnolix.cp;

import android.content.Context;

import com.allevo.interv.AdCache;
import com.allevo.interv.AdItem;
import com.allevo.interv.Cpmethod;
import com.allevo.interv.NetManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** The SDK's request parameters and the handling of the ad server's answer. */
public final class Bota {

	private static Context context;

	Bota(Context context) {
		Bota.context = context;
	}

	/** What each request to the ad server tells: the app and the network type. */
	static String getRequestParams() {
		return "package=" + context.getPackageName() + "&net=" + NetManager.networkType;
	}

	/**
	 * The connect answer is the ad list: it is stored for the exit dialog, handed to the interstitial
	 * ads, and the ads' pictures are cached.
	 */
	static void handleConnectResult(String result) {
		try {
			JSONArray ads = new JSONArray(result);
			// The raw answer is kept under previousarr in the qupoptuarray preferences.
			new PrefStore(context, "qupoptuarray").putString("previousarr", result);
			List<AdItem> items = new ArrayList<AdItem>();
			for (int i = 0; i < ads.length(); i++) {
				items.add(new AdItem(ads.getJSONObject(i)));
			}
			// All items are built before the cache is cleared, so a malformed ad throws
			// JSONException and leaves the old cache in place.
			AdCache.getInstance().getItems().clear();
			AdCache.getInstance().getItems().addAll(items);
			for (int i = 0; i < ads.length(); i++) {
				AdUtils.cacheImage(context, ads.getJSONObject(i).getString("picture_url"));
				Cpmethod.runTask(items.get(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
