/*
 * Displays the exit_activity layout and holds no state or handlers of its own.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import com.dalvilix.Browsser720.R;

public class ExitActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_activity);
	}

}
