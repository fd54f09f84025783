/*
 * Sends messages to the Android log under a tag, with one static switch that gates every level
 * except errors.
 */
package com.dalvilix.Browsser720.utils;

import android.util.Log;

/**
 * The app's log output. Messages are written only while debuggable is set (the application sets
 * it from its debuggable flag); errors are always written.
 */
public final class Logger {
	public static boolean debuggable;

	public static void log(String tag, String msg) {
		if (debuggable) {
			// String.valueOf makes a null message print as "null".
			Log.v(tag, String.valueOf(msg));
		}
	}

	public static void debug(String tag, String msg) {
		if (debuggable) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void info(String tag, String msg) {
		if (debuggable) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void warning(String tag, String msg) {
		if (debuggable) {
			Log.w(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	/**
	 * A short alias of error, which also ignores debuggable.
	 */
	public static void e(String tag, String msg) {
		error(tag, msg);
	}
}
