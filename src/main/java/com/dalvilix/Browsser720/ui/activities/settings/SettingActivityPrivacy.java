/*
 * Privacy settings screen with three checkbox preferences and four clear actions. Each clear
 * action shows a ProgressDialog, stores it in progressDialog, then builds a task whose constructor
 * starts a background thread. When the work ends, the task messages a handler that dismisses
 * progressDialog on the UI thread. Because every action overwrites the same field, a handler
 * dismisses whichever dialog was shown last. Editor changes are committed in onPause, and each
 * change to the default shared preferences makes MainActivity reapply its preferences.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.ui.activities.MainActivity;

public class SettingActivityPrivacy extends Activity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	private CheckBox cookiesCheckBox;
	private RelativeLayout cookiesLayout;
	private CheckBox formDataCheckBox;
	private RelativeLayout formDataLayout;
	private CheckBox passwordCheckBox;
	private RelativeLayout passwordLayout;
	/**
	 * Package-visible editor over prefs, committed in onPause.
	 */
	SharedPreferences.Editor prefsEditor;
	private SharedPreferences prefs;
	private DownloadController appManager;
	private RelativeLayout historyLayout;
	private RelativeLayout clearCookiesLayout;
	private RelativeLayout clearCacheLayout;
	private RelativeLayout clearFormDataLayout;
	private RelativeLayout clearHistoryLayout;
	/**
	 * Set by each clear action and dismissed by the task handlers; since there is one field, only
	 * the latest dialog is tracked.
	 */
	ProgressDialog progressDialog;// 进度条

	/**
	 * A missing key defaults to true for cookies, form data and passwords alike.
	 */
	private void loadCheckBoxStates() {
		cookiesCheckBox.setChecked(prefs.getBoolean(
				"BrowserEnableCookies", true));
		formDataCheckBox.setChecked(prefs.getBoolean(
				"BrowserEnableFormData", true));
		passwordCheckBox.setChecked(prefs.getBoolean(
				"BrowserEnablePasswords", true));
	}

	final void clearCookies() {
		showClearCookiesProgress();
	}

	private void showClearCookiesProgress() {
		// The dialog is shown and stored before the task starts, so the field is set by the time
		// the completion handler dismisses it.
		progressDialog = ProgressDialog.show(this,
				getResources().getString(R.string.Commons_PleaseWait),
				getResources().getString(R.string.Commons_ClearingCookies));
		new ClearCookiesTask(this);
	}

	final void clearCache() {
		showClearCacheProgress();
	}

	private void showClearCacheProgress() {
		progressDialog = ProgressDialog.show(this,
				getResources().getString(R.string.Commons_PleaseWait),
				getResources().getString(R.string.Commons_ClearingCache));
		new ClearCacheTask(this);
	}

	final void clearFormData() {
		showClearFormDataProgress();
	}

	private void showClearFormDataProgress() {
		progressDialog = ProgressDialog.show(this,
				getResources().getString(R.string.Commons_PleaseWait),
				getResources().getString(R.string.Commons_ClearingFormData));
		new ClearFormDataTask(this);
	}

	final void clearHistory() {
		showClearHistoryProgress();
	}

	private void showClearHistoryProgress() {
		progressDialog = ProgressDialog.show(this,
				getResources().getString(R.string.Commons_PleaseWait),
				getResources().getString(R.string.Commons_ClearingHistory));
		new ClearHistoryTask(this);
	}

	/**
	 * Created along with the activity on the UI thread, so its dismissal runs there;
	 * ClearCacheTask messages this handler instead of making its own.
	 */
	Handler handler = new PrivacyDismissHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity_privacy);
		this.appManager = DownloadController.getInstance();
		this.prefs = this.appManager.getPreferences();
		this.prefsEditor = prefs.edit();
		PreferenceManager.getDefaultSharedPreferences(this)
				.registerOnSharedPreferenceChangeListener(this);
		this.cookiesLayout = (RelativeLayout) findViewById(R.id.enable_cookies);
		this.cookiesCheckBox = (CheckBox) findViewById(R.id.enable_cookies_settings);
		this.formDataLayout = (RelativeLayout) findViewById(R.id.save_form_data);
		this.formDataCheckBox = (CheckBox) findViewById(R.id.save_data_settings);
		this.passwordLayout = (RelativeLayout) findViewById(R.id.save_pass_word);
		this.passwordCheckBox = (CheckBox) findViewById(R.id.save_pass_settings);
		this.historyLayout = (RelativeLayout) findViewById(R.id.history_store_settings);
		this.clearCookiesLayout = (RelativeLayout) findViewById(R.id.clear_cookies_settings);
		this.clearCacheLayout = (RelativeLayout) findViewById(R.id.clear_cache_settings);
		this.clearFormDataLayout = (RelativeLayout) findViewById(R.id.clear_form_data_settings);
		this.clearHistoryLayout = (RelativeLayout) findViewById(R.id.clear_history_settings);
		// Runs before the checked listeners are attached, so the initial states do not trigger
		// them.
		loadCheckBoxStates();
		cookiesLayout.setOnClickListener(new PrivacyCheckBoxToggleListener(this, cookiesCheckBox));
		cookiesCheckBox.setOnCheckedChangeListener(new CookieCheckedListener (this));
		formDataLayout.setOnClickListener(new PrivacyCheckBoxToggleListener(this, formDataCheckBox));
		formDataCheckBox.setOnCheckedChangeListener(new FormDataCheckedListener (this));
		passwordLayout.setOnClickListener(new PrivacyCheckBoxToggleListener(this, passwordCheckBox));
		passwordCheckBox.setOnCheckedChangeListener(new PasswordCheckedListener (this));
		historyLayout.setOnClickListener(new HistoryStoreClickListener (this));
		clearCookiesLayout.setOnClickListener(new ClearCookiesClickListener(this));
		clearCacheLayout.setOnClickListener(new ClearCacheClickListener (this));
		clearFormDataLayout.setOnClickListener(new ClearFormDataClickListener (this));
		clearHistoryLayout.setOnClickListener(new ClearHistoryClickListener (this));
	}

	@Override
	protected void onPause() {
		prefsEditor.commit();
		super.onPause();
	}

	/**
	 * Needs MainActivity.instance to be set; if it is null, this throws a NullPointerException.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences,
			String key) {
		MainActivity.instance.applyPreferences();
	}
}
