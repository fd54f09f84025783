/*
 * Applies one fixed image-loading choice. The same literal becomes the label in imgStateText and
 * the "B_Img" value, which is committed at once, and then the dialog closes.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.app.Dialog;
import android.view.View;

class ImageCloseClickListener implements View.OnClickListener {
		final SettingActivity activity;
		final Dialog dialog;

		ImageCloseClickListener(SettingActivity activity, Dialog dialog) {
		    this.activity = activity;
		    this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			activity.imgStateText.setText("关闭");
			// commit writes every edit pending on this shared editor, including switch values
			// staged earlier.
			activity.prefsEditor.putString("B_Img", "关闭").commit();
			dialog.dismiss();
		}
	}
