/*
 * Shows the changelog text from DialogUtils.getChangelog in a window with an info icon and hands
 * the close button to ChangelogCloseListener.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.utils.DialogUtils;

public class ChangelogActivity extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);

		// The feature must be requested before setContentView; the icon drawable is set only after
		// the content view exists.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.changelog_activity);
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_info);

		TextView contentTextView = (TextView) findViewById(R.id.ChangelogContent);
		contentTextView.setText(DialogUtils.getChangelog(this));

		Button closeButton = (Button) findViewById(R.id.ChangelogActivity_CloseBtn);
		closeButton.setOnClickListener(new ChangelogCloseListener(this));


	}

}
