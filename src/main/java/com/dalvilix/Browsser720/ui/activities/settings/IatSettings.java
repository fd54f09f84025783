/*
 * Shows the voice-input settings: onCreate sets the screen title, then puts a new
 * IatSettingsFragment in place of the window's content view, so it fills the screen.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.app.Activity;
import android.os.Bundle;

import com.dalvilix.Browsser720.R;

/**
 * Hosts the voice-input preferences (IatSettingsFragment) as the whole screen.
 */
public class IatSettings extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.IatSettings_Title);
		getFragmentManager().beginTransaction().replace(android.R.id.content, new IatSettingsFragment()).commit();
	}

}
