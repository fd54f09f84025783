/*
 * Supplies the fixed address of the ad-block configuration; every call returns the same string.
 */
package com.dalvilix.Browsser720.utils;

/**
 * Addresses of the configuration the app fetches from its portal.
 */
public class ConfigUrls {

	/** The ad-block list's configuration: {"items":[{"version","url","md5"}]}. */
	public static String getConfigUrl() {
		return "http://portal.example/browser/root/phone/adblock_config.jsp";
	}
}
