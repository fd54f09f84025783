/*
 * Wraps one private SharedPreferences file. String reads default to null and int reads to 0, and
 * every write calls commit, which stores to disk synchronously before returning.
 */
package com.talnolix.cp;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's preferences, one file per name. */
final class PrefStore {

	private final SharedPreferences prefs;

	PrefStore(Context context, String name) {
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	String getString(String key) {
		return prefs.getString(key, null);
	}

	int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}
}
