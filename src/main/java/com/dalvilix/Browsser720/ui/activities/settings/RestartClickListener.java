/*
 * Answers the restart prompt by writing pending settings and then relaunching the app.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.content.DialogInterface;
import android.content.Intent;

class RestartClickListener implements DialogInterface.OnClickListener  {
	final SettingActivity activity;

	RestartClickListener(SettingActivity activity) {
	    this.activity = activity;
	}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// This commit must come before the relaunch so that switch values staged on this
			// editor are written first. Without it, those values stay pending and are not stored
			// by this handler.
			activity.prefsEditor.commit();
			// Relaunch the app from its launcher intent in a fresh task
			Intent i = activity.getPackageManager()
					.getLaunchIntentForPackage( activity.getPackageName() );
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(i);
		}
	}
