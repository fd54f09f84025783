/*
 * Records the mobile-data image option: the same literal goes into imgStateText and "B_Img", it is
 * committed immediately, and the dialog closes.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.app.Dialog;
import android.view.View;

class NoImageMobileClickListener implements View.OnClickListener {
		final SettingActivity activity;
		final Dialog dialog;

		NoImageMobileClickListener(SettingActivity activity, Dialog dialog) {
		    this.activity = activity;
		    this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			activity.imgStateText.setText("仅移动数据网络下无图");
			activity.prefsEditor.putString("B_Img", "仅移动数据网络下无图").commit();
			dialog.dismiss();
		}
	}
