/*
 * Makes a whole row in SettingActivityPrivacy act like its checkbox by inverting the box's state
 * on each click.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.view.View;
import android.widget.CheckBox;

/**
 * Row click handler. Toggling fires the checkbox's own checked listener, so the setting is saved
 * the same way as a direct tick.
 */
class PrivacyCheckBoxToggleListener implements View.OnClickListener {
	private CheckBox checkBox;
	final SettingActivityPrivacy privacyActivity;
	public PrivacyCheckBoxToggleListener(SettingActivityPrivacy privacyActivity, CheckBox checkBox) {
		this.privacyActivity=privacyActivity;
		this.checkBox = checkBox;
	}

	public void onClick(final View v) {
		// Each click flips the state once, so two quick clicks return the box to where it began.
		this.checkBox.setChecked(!checkBox.isChecked());
	}
}
