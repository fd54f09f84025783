/*
 * Main settings screen. Each row toggles a checkbox whose listener acts on preferences, opens a
 * single-choice dialog built once in onCreate, or starts another activity. Values come from
 * DownloadController's preferences and are written through one shared editor, prefsEditor, which
 * is also handed to the dialogs and committed in onPause. While the activity lives it listens to
 * the default shared preferences; each change refreshes the orientation label and has MainActivity
 * reapply its preferences.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.ui.activities.AboutActivity;
import com.dalvilix.Browsser720.ui.activities.AdBlockerWhiteListActivity;
import com.dalvilix.Browsser720.ui.activities.ChangelogActivity;
import com.dalvilix.Browsser720.ui.activities.MainActivity;
import com.dalvilix.Browsser720.ui.activities.MobileViewListActivity;
import com.dalvilix.Browsser720.utils.BrowserConstants;
import com.dalvilix.Browsser720.utils.DialogUtils;
import com.dalvilix.Browsser720.utils.StatusBarTinter;

public class SettingActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {
	private Context context;
	private DownloadController appManager;
	private SharedPreferences prefs;
	/**
	 * Package-visible editor over prefs, passed to the choice dialogs; edits not committed by
	 * their writer are saved in onPause.
	 */
	SharedPreferences.Editor prefsEditor;
	private RelativeLayout privacyLayout;
	private RelativeLayout loadImageLayout;
	private CheckBox loadImageCheckBox;
	private RelativeLayout screenOrientationLayout;
	private CheckBox enableJsCheckBox;
	private RelativeLayout enableJsLayout;
	private CheckBox tracelessCheckBox;
	private RelativeLayout tracelessLayout;
	private CheckBox nightCheckBox;
	private RelativeLayout nightLayout;
	private CheckBox fullScreenCheckBox;
	private RelativeLayout fullScreenLayout;
	private CheckBox adblockCheckBox;
	private RelativeLayout adblockLayout;
	private RelativeLayout defaultZoomLayout;
	private RelativeLayout blockWhiteListLayout;
	private RelativeLayout searchLayout;
	private RelativeLayout userAgentLayout;
	private RelativeLayout yuyinLayout;
	private RelativeLayout updateLayout;
	private RelativeLayout aboutLayout;
	private TextView exitText;
	private TextView screenOrientationText;
    TextView imgStateText;
	/**
	 * Acts only when translucent is true: it makes the status bar translucent, then tints it with
	 * a fixed color in dark mode through StatusBarTinter. It needs KitKat, which onCreate checks
	 * before calling it.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setStatusBarTint(boolean translucent) {
		if (translucent) {
			this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			StatusBarTinter tinter = new StatusBarTinter(this);
			tinter.setStatusBarTintEnabled(true);
			tinter.setStatusBarTintResource(R.color.default_circle_indicator_stroke_color);
			tinter.setStatusBarDarkMode(true, this);
		}
	}

	final void openAdBlockerWhiteList() {
		final Intent intent = new Intent(SettingActivity.this,
				AdBlockerWhiteListActivity.class);
		startActivity(intent);
	}

	/**
	 * Shows a yes/no alert with a warning icon; the clicks go to a RestartClickListener built with
	 * this activity.
	 */
	final void showRestartDialog() {
		DialogUtils.showYesNoDialog(
				this,
				android.R.drawable.ic_dialog_alert,
				R.string.PreferencesActivity_RestartDialogTitle,
				R.string.PreferencesActivity_RestartDialogMessage,
				new RestartClickListener(this)
		);
	}

	/**
	 * Builds a custom dialog for choosing how images load, from the img_hint_dialog layout. Each
	 * of its four buttons gets a listener that holds both this activity and the dialog, so it can
	 * act and then close it.
	 */
	final void showImageHintDialog() {
		RelativeLayout rl = (RelativeLayout) LayoutInflater.from(context)
				.inflate(R.layout.img_hint_dialog, null);
		Dialog dlg = new AlertDialog.Builder(context).create();
		// AlertDialog installs its own layout when it is first shown, so the custom view is set
		// after show(); set earlier, it would be replaced.
		dlg.show();
		dlg.getWindow().setContentView(rl);
		rl.findViewById(R.id.exit_tv).setOnClickListener(new ImageCloseClickListener(this, dlg));
		rl.findViewById(R.id.img_no_tv)
				.setOnClickListener(new NoImageAlwaysClickListener(this, dlg));
		rl.findViewById(R.id.img_ll_no_tv)
				.setOnClickListener(new NoImageMobileClickListener(this, dlg));
		rl.findViewById(R.id.cancel_tv).setOnClickListener(new DismissClickListener(this, dlg));
	}

	/**
	 * Copies the stored values into the views. A missing key falls back to a default: images,
	 * JavaScript and ad blocking on; traceless, night and full screen off; and a fixed label for
	 * the image mode.
	 */
	public void refreshSettingViews() {
		loadImageCheckBox.setChecked(prefs.getBoolean("BrowserEnableImages", true));
		enableJsCheckBox.setChecked(prefs.getBoolean("BrowserEnableJavascript",	true));
		tracelessCheckBox.setChecked(prefs.getBoolean("TracelessSettings",false));
		nightCheckBox.setChecked(prefs.getBoolean("NightSettings", false));
		fullScreenCheckBox.setChecked(prefs.getBoolean("GeneralFullScreen",false));
		imgStateText.setText(prefs.getString("B_Img", "关闭"));
		adblockCheckBox.setChecked(prefs.getBoolean("AdBlockerEnable", true));
		updateScreenOrientationText();
	}
	/**
	 * Maps the stored orientation to a label, comparing without case. Auto, which is also the
	 * result when the key is unset, gives the adaptive label; portrait gives the portrait label;
	 * any other value gives the landscape label.
	 */
	public void updateScreenOrientationText(){
		String orientation=prefs.getString("ScreenOrientation",BrowserConstants.SCREEN_ORIENTATION_AUTO);
		if (orientation.equalsIgnoreCase(BrowserConstants.SCREEN_ORIENTATION_AUTO)) {
			screenOrientationText.setText("自适应");
		} else if (orientation.equalsIgnoreCase(BrowserConstants.SCREEN_ORIENTATION_PORTRAIT)) {
			screenOrientationText.setText("竖屏");
		} else {
			screenOrientationText.setText("横屏");
		}
	}

	/**
	 * overridePendingTransition, called right after finish(), sets the zoom animation used for
	 * this close.
	 */
	public void finishWithAnimation() {
		finish();
		this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window flags are set before setContentView. Full screen hides the status bar; otherwise,
        // on KitKat and later, the bar is tinted instead.
        if (DownloadController.getInstance().getPreferences().getBoolean("GeneralFullScreen",false)==true) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setStatusBarTint(true);
            }
        }
		setContentView(R.layout.setting_activity);
		context = this;
		this.appManager = DownloadController.getInstance();
		this.prefs = this.appManager.getPreferences();
		this.prefsEditor = prefs.edit();
		// Registers on the default shared preferences; the matching unregister is in onDestroy, so
		// no callbacks arrive after destruction.
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
		this.privacyLayout=(RelativeLayout)findViewById(R.id.privacy_settings);
		this.imgStateText=(TextView)findViewById(R.id.img_state_tv);
		this.loadImageLayout=(RelativeLayout)findViewById(R.id.load_image);
		this.loadImageCheckBox=(CheckBox)findViewById(R.id.load_image_settings);
		this.screenOrientationLayout=(RelativeLayout)findViewById(R.id.lock_screenOrientation);
		this.screenOrientationText=(TextView)findViewById(R.id.curScreenOri);
		this.enableJsLayout=(RelativeLayout)findViewById(R.id.enable_js);
		this.enableJsCheckBox=(CheckBox)findViewById(R.id.enable_js_settings);
		this.tracelessLayout=(RelativeLayout)findViewById(R.id.traceless_rl);
		this.tracelessCheckBox=(CheckBox)findViewById(R.id.traceless_settings);
		this.nightLayout=(RelativeLayout)findViewById(R.id.night_rl);
		this.nightCheckBox=(CheckBox)findViewById(R.id.night_settings);
		this.fullScreenLayout=(RelativeLayout)findViewById(R.id.enable_full_screen);
		this.fullScreenCheckBox=(CheckBox)findViewById(R.id.full_screen_settings);
		this.adblockLayout=(RelativeLayout)findViewById(R.id.enable_adblock);
		this.adblockCheckBox=(CheckBox)findViewById(R.id.enable_adblock_settings);
		this.defaultZoomLayout=(RelativeLayout)findViewById(R.id.default_zoom_settings);
		this.blockWhiteListLayout=(RelativeLayout)findViewById(R.id.block_while_list_settings);
		this.searchLayout=(RelativeLayout)findViewById(R.id.search_settings);
		this.yuyinLayout=(RelativeLayout)findViewById(R.id.yuyin_settings);
		this.userAgentLayout=(RelativeLayout)findViewById(R.id.user_agent_settings);
		this.updateLayout=(RelativeLayout)findViewById(R.id.update_settings);
		this.aboutLayout=(RelativeLayout)findViewById(R.id.about_soft_settings);
		this.exitText=(TextView)findViewById(R.id.setting_exit);
		exitText.setOnClickListener(new ExitClickListener(this));
		privacyLayout.setOnClickListener(new StartActivityClickListener(
				this, this, SettingActivityPrivacy.class));
		yuyinLayout.setOnClickListener(new StartActivityClickListener(
				this, this, IatSettings.class));
		findViewById(R.id.mobile_view_list_settings).setOnClickListener(new StartActivityClickListener(
				this, this, MobileViewListActivity.class));
		// Runs before the checked-change listeners are attached, so setting the initial states
		// does not fire them and write values back.
		refreshSettingViews();
		loadImageLayout.setOnClickListener(new SettingCheckBoxToggleListener(this, loadImageCheckBox));
		loadImageCheckBox.setOnCheckedChangeListener(new LoadImageCheckedListener(this));
		enableJsLayout.setOnClickListener(new SettingCheckBoxToggleListener(this, enableJsCheckBox));
		enableJsCheckBox.setOnCheckedChangeListener(new JavascriptCheckedListener(this));
		tracelessLayout.setOnClickListener(new SettingCheckBoxToggleListener(this, tracelessCheckBox));
		tracelessCheckBox.setOnCheckedChangeListener(new TracelessCheckedListener(this));
		nightLayout.setOnClickListener(new SettingCheckBoxToggleListener(this, nightCheckBox));
		nightCheckBox.setOnCheckedChangeListener(new NightModeCheckedListener(this));
		fullScreenLayout.setOnClickListener(new SettingCheckBoxToggleListener(this, fullScreenCheckBox));
		fullScreenCheckBox.setOnCheckedChangeListener(new FullScreenCheckedListener(this));
		adblockLayout.setOnClickListener(new SettingCheckBoxToggleListener(this, adblockCheckBox));
		adblockCheckBox.setOnCheckedChangeListener(new AdBlockerCheckedListener(this));
		final Resources res = getResources();
		// Each choice dialog gets its string array, the shared prefsEditor and this activity, and
		// builds its AlertDialog.Builder once here; the row's click listener then receives that
		// builder.
		final DefaultZoomDialog zoomDialog = new DefaultZoomDialog(getString(R.string.PreferencesActivity_DefaultZoomPreferenceTitle),
				res.getStringArray(R.array.DefaultZoomEntries),prefsEditor, this);
		zoomDialog.buildDialog();
		defaultZoomLayout.setOnClickListener(new ShowDialogClickListener(this, zoomDialog.getDialogBuilder()));
		blockWhiteListLayout.setOnClickListener(new AdBlockerWhiteListClickListener(
						this));
		final SearchUrlDialog searchDialog = new SearchUrlDialog(
				getString(R.string.PreferencesActivity_SearchUrlPreferenceTitle),
				res.getStringArray(R.array.SearchUrlValues), prefsEditor, this);
		searchDialog.buildDialog();
		searchLayout.setOnClickListener(new ShowDialogClickListener(this,searchDialog.getDialogBuilder()));
		final UserAgentDialog userAgentDialog = new UserAgentDialog(
				getString(R.string.PreferencesActivity_UserAgentPreferenceTitle),
				res.getStringArray(R.array.UserAgentValues), prefsEditor, this);
		userAgentDialog.buildDialog();
		// UserAgentDialog exposes its builder through getBuilder; buildDialog must run first, or
		// the builder passed on would be null.
		userAgentLayout.setOnClickListener(new ShowDialogClickListener(this,userAgentDialog.getBuilder()));
		final ScreenOrientationDialog screenOrientationDialog = new ScreenOrientationDialog(
				getString(R.string.PreferencesActivity_ScreenoriSettings),
				res.getStringArray(R.array.ScreenOrientationValues), prefsEditor, this);
		screenOrientationDialog.buildDialog();
		screenOrientationLayout.setOnClickListener(
				new ShowDialogClickListener(this, screenOrientationDialog.getDialogBuilder()));
		updateLayout.setOnClickListener(
				new StartActivityClickListener(this, this, ChangelogActivity.class));
		aboutLayout.setOnClickListener(new StartActivityClickListener(
				this, this, AboutActivity.class));
		// Read once at creation. Night mode sets BRIGHTNESS_OVERRIDE_OFF, the lowest backlight
		// while this window is in front; otherwise NONE keeps the system brightness.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		if (DownloadController.getInstance().getPreferences()
				.getBoolean("NightSettings", false) == true) {
			lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
		} else {
			lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		}
		getWindow().setAttributes(lp);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On a back press, finishes with the zoom animation and still passes the key on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finishWithAnimation();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Commits whatever is pending in the shared editor, such as choices made in the dialogs,
		// each time the screen goes to the background.
		this.prefsEditor.commit();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/**
	 * Called for a change to any key. It needs MainActivity.instance to be set; if it is null,
	 * this throws a NullPointerException.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences,
			String key) {
		updateScreenOrientationText();
		MainActivity.instance.applyPreferences();
	}
}
