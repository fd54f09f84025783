package com.dalvilix.Browsser720.ui.activities;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;

/**
 * The app's name and the version it runs as.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.about_activity);
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_info);
		setTitle(R.string.AboutActivity_Title);

		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		TextView contentTextView = (TextView) findViewById(R.id.AboutContent);
		contentTextView.setText(getString(R.string.AboutActivity_Content, getString(R.string.app_name), versionName));

		Button closeButton = (Button) findViewById(R.id.AboutActivity_CloseBtn);
		closeButton.setOnClickListener(new AboutCloseListener(this));
	}

}
