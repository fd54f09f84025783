/*
 * Sets "B_Img" and the visible label to the same literal, commits right away, and closes the
 * dialog. Any other edits already staged on the editor are written along with it.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.app.Dialog;
import android.view.View;

class NoImageAlwaysClickListener implements View.OnClickListener {
		final SettingActivity activity;
		final Dialog dialog;

		NoImageAlwaysClickListener(SettingActivity activity, Dialog dialog) {
		    this.activity = activity;
		    this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			activity.imgStateText.setText("一直无图");
			activity.prefsEditor.putString("B_Img", "一直无图").commit();
			dialog.dismiss();
		}
	}
