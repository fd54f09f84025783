/*
 * Row click handler for SettingActivity: it holds the row's checkbox and inverts it, leaving any
 * saving to the box's own checked listener.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.view.View;
import android.widget.CheckBox;

/**
 * Lets a click on a whole row flip the checkbox.
 */
class SettingCheckBoxToggleListener implements View.OnClickListener {
	final SettingActivity activity;

	private CheckBox checkBox;

	/**
	 * checkBox must be non-null, because onClick uses it without a check.
	 */
	public SettingCheckBoxToggleListener(SettingActivity activity, CheckBox checkBox) {
	    this.activity = activity;
		this.checkBox=checkBox;
	}


	/**
	 * setChecked fires the box's own change listener, so a row click follows the same path as
	 * tapping the box.
	 */
	public void onClick(View v) {
		checkBox.setChecked(!checkBox.isChecked());
	}
}
