/*
 * Keeps one process-wide list of ad items, created lazily under a class lock; CopyOnWriteArrayList
 * lets readers iterate while another thread writes the list.
 */
package com.allevo.interv;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The interstitial ads, as the ad server last listed them. */
public final class AdCache {

	private static AdCache instance;
	private final List<AdItem> items = new CopyOnWriteArrayList<AdItem>();

	public static synchronized AdCache getInstance() {
		if (instance == null) {
			instance = new AdCache();
		}
		return instance;
	}

	public List<AdItem> getItems() {
		return items;
	}
}
