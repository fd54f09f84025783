/*
 * Opens another screen on click by building an explicit Intent for targetClass and starting it
 * from the stored context.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

	class StartActivityClickListener implements View.OnClickListener {
	final SettingActivity activity;

		private Context context;
		private Class targetClass;
		
		public StartActivityClickListener(SettingActivity activity, Context context, Class targetClass) {
		    this.activity = activity;
			this.context=context;
			this.targetClass = targetClass;
		}

		@Override
		public void onClick(View v) {
			// A new Intent is built on each click. Under the default launch mode, repeated taps
			// start another instance of the target each time.
			Intent intent = new Intent();
			intent.setClass(context, targetClass);
			context.startActivity(intent);
		}
	}
