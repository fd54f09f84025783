/*
 * Handles the night-mode switch. It stages "NightSettings" without committing and changes the
 * brightness of this activity's window at once.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.view.WindowManager;
import android.widget.CompoundButton;

class NightModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
		final SettingActivity activity;

		NightModeCheckedListener(SettingActivity activity) {
		    this.activity = activity;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The parameters are read before the branch so that only screenBrightness changes and
			// the window's other attributes are passed back as they were.
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			activity.prefsEditor.putBoolean("NightSettings", isChecked);
			
			// Night mode dims the screen; NONE restores the system brightness
			if( isChecked == true ) {
				lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
			}
			else {
				lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
			}
			// The brightness change takes effect only here, when lp is applied to this activity's
			// window. The system brightness setting is not touched.
			activity.getWindow().setAttributes(lp);
		}
	}
