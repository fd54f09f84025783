/*
 * One eagerly created instance, built when the class loads; getInstance always returns it.
 */
package com.dalvilix.Browsser720.utils;

/**
 * The settings holder the file lists share: one instance for the app.
 */
public class SettingsStore {
	private static final SettingsStore instance = new SettingsStore();

	public static SettingsStore getInstance() {
		return instance;
	}
}
