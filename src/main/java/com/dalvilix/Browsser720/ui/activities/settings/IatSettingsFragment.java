/*
 * Preference screen inflated from the iat_setting XML and stored in a named shared-preferences
 * file. Its change callback accepts every value.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.dalvilix.Browsser720.R;

public class IatSettingsFragment extends PreferenceFragment implements
		Preference.OnPreferenceChangeListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the XML is loaded, so the inflated preferences read and write this
		// named file.
		getPreferenceManager().setSharedPreferencesName("com.dalvilix.Browsser720");
		// 加载xml文件
		addPreferencesFromResource(R.xml.iat_setting);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		return true;
	}
}
