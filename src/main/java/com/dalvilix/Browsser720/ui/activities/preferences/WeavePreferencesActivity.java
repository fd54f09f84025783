/*
 * Preference screen built only from the weave_preferences XML resource; PreferenceActivity stores
 * each change itself, so this class holds no saving logic.
 */
package com.dalvilix.Browsser720.ui.activities.preferences;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.dalvilix.Browsser720.R;

/**
 * Turns the Weave bookmarks on and sets the account they sync with (server, user name,
 * password), in the default SharedPreferences that WeaveClient reads.
 */
public class WeavePreferencesActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.weave_preferences);
	}
}
