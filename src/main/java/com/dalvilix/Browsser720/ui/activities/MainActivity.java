/*
 * onCreate wires the browser screen: views are looked up, listener objects attached, and the menu
 * and home pagers given their fragments. The first tab is added before any intent URL loads into
 * it. Tabs live in webViews, which the pager adapter and DownloadController share, and
 * currentWebView is the tab that commands act on. Preferences come from DownloadController's
 * SharedPreferences; any change calls applyPreferences, which pushes image, script, zoom, cookie,
 * orientation, full-screen and brightness settings onto every tab and the window. Downloads are
 * found, added and removed through the controller's two task lists.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.adblocker.AdbIntentService;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.model.DatabaseHelper;
import com.dalvilix.Browsser720.model.adapters.FragmentTabsAdapter;
import com.dalvilix.Browsser720.model.adapters.WebViewPagerAdapter;
import com.dalvilix.Browsser720.model.download.DownloadTask;
import com.dalvilix.Browsser720.providers.BookmarkProvider;
import com.dalvilix.Browsser720.quickaction.GridQuickAction;
import com.dalvilix.Browsser720.quickaction.QuickActionItem;
import com.dalvilix.Browsser720.share.ShareContent;
import com.dalvilix.Browsser720.share.ShareHelper;
import com.dalvilix.Browsser720.ui.components.CustomWebView;
import com.dalvilix.Browsser720.ui.fragments.CategoryGridFragment;
import com.dalvilix.Browsser720.ui.fragments.CategorySelectListener;
import com.dalvilix.Browsser720.ui.fragments.MenuFragment;
import com.dalvilix.Browsser720.ui.fragments.SettingsMenuFragment;
import com.dalvilix.Browsser720.ui.fragments.BookmarkHistoryFragmentActivity;
import com.dalvilix.Browsser720.ui.activities.settings.SettingActivity;
import com.dalvilix.Browsser720.utils.AnimationManager;
import com.dalvilix.Browsser720.utils.BrowserConstants;
import com.dalvilix.Browsser720.utils.IntentUtils;
import com.dalvilix.Browsser720.utils.NavigationLinks;
import com.dalvilix.Browsser720.volley.ParamRequest;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.talnolix.cp.QMCPConnect;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 * The browser: the address bar, the tabs (one CustomWebView each, in a pager), the home page with
 * the site tiles, the bottom bar, and what the tabs hand over (downloads, full-screen video, the
 * long-press menu, the history rows).
 */
public class MainActivity extends FragmentActivity implements CategorySelectListener, View.OnClickListener,
		SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * A static reference set in onCreate to the latest instance; nothing here clears it.
	 */
	public static MainActivity instance;
	/** How often the running-time statistic is sent. */
	private static final long STAT_PERIOD = 10 * 60 * 1000L;

	Context context;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Every open tab, in pager order. The same list object goes to WebViewPagerAdapter and
	 * DownloadController, so a tab is added here and the adapter notified afterwards.
	 */
	ArrayList webViews = new ArrayList();
	/**
	 * Navigation, find, sharing and the long-press menu all act on this tab; addTab assigns it
	 * only while it is still null.
	 */
	CustomWebView currentWebView;
	ViewGroup rootLayout;
	View topBar;
	View toolbar;
	View menuBar;
	View searchLayout;
	EditText urlInput;
	ImageView menuBarOne;
	ImageView menuBarTwo;
	ImageView floatingButton;
	int containerWidth;
	int containerHeight;
	/**
	 * normalX/normalY place the floating button outside full screen and fullScreenX/fullScreenY
	 * inside it; setFloatingButtonVisible picks the pair by isFullScreen.
	 */
	int normalX;
	int normalY;
	int fullScreenX;
	int fullScreenY;
	/**
	 * Set when the grid menu is shown; hideMenus dismisses the menu only while this is true.
	 */
	boolean isMenuShowing;
	RequestQueue requestQueue;
	/**
	 * The Volley callbacks for the claim request are field initialisers, so they exist before
	 * onCreate runs.
	 */
	Response.Listener responseListener = new ClaimResponseListener(this);
	Response.ErrorListener errorListener = new ClaimErrorListener(this);
	ProgressBar progressBar;
	Bitmap defaultVideoPoster;
	View videoLoadingView;
	/**
	 * Mirrors the GeneralFullScreen setting as applyPreferences last read it.
	 */
	boolean isFullScreen;
	Intent serviceIntent;
	Handler handler;
	boolean returnedFromDownloads;
	boolean downloadsPaused;
	/**
	 * BOTH by default, so isFlingEnabled returns true unless the mode changes.
	 */
	private GestureMode gestureMode = GestureMode.BOTH;
	private GestureDetector gestureDetector;
	private GridQuickAction quickAction;
	private AlertDialog optionDialog;
	private ProgressDialog requestDialog;
	private ShareHelper shareHelper;
	private QMCPConnect adConnect;
	RecognizerDialog recognizer;
	private View findBar;
	private EditText findInput;
	private TextView urlTitle;
	private ImageView urlIcon;
	private ViewPager webViewPager;
	private WebViewPagerAdapter webViewPagerAdapter;
	private View homePage;
	private FrameLayout customViewContainer;
	private View customView;
	private WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * Static, so every instance shares it; getDatabaseHelper creates it once.
	 */
	private static DatabaseHelper databaseHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		context = this;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The controller must hold the preferences before anything reads them; addTab below runs
		// applyPreferences, which reads them from there.
		DownloadController.getInstance().setPreferences(prefs);
		prefsEditor = prefs.edit();
		// After this, every committed change calls onSharedPreferenceChanged and so
		// applyPreferences.
		prefs.registerOnSharedPreferenceChangeListener(this);
		setContentView(R.layout.main_activity);

		rootLayout = (ViewGroup) findViewById(R.id.main_root);
		topBar = findViewById(R.id.top_bar);
		searchLayout = findViewById(R.id.search_layout);
		findBar = findViewById(R.id.find_bar);
		findInput = (EditText) findViewById(R.id.find_input);
		menuBar = findViewById(R.id.menu_bar);
		menuBarOne = (ImageView) findViewById(R.id.menu_bar_one);
		menuBarTwo = (ImageView) findViewById(R.id.menu_bar_two);
		floatingButton = (ImageView) findViewById(R.id.floating_button);
		urlIcon = (ImageView) findViewById(R.id.url_icon);
		urlTitle = (TextView) findViewById(R.id.url_title);
		urlInput = (EditText) findViewById(R.id.url_input);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		customViewContainer = (FrameLayout) findViewById(R.id.custom_view_container);
		// full-screen video covers the whole window, bars and title included
		((ViewGroup) customViewContainer.getParent()).removeView(customViewContainer);
		((ViewGroup) getWindow().getDecorView()).addView(customViewContainer);
		findViewById(R.id.go_btn).setOnClickListener(new NavigateClickListener(this));
		findViewById(R.id.reload_btn).setOnClickListener(new ReloadClickListener(this));
		findViewById(R.id.find_next).setOnClickListener(new FindNextClickListener(this));
		findViewById(R.id.find_previous).setOnClickListener(new FindPreviousClickListener(this));
		findViewById(R.id.yuyinbtn).setOnClickListener(this);
		findInput.addTextChangedListener(new FindTextWatcher(this));
		urlTitle.setOnTouchListener(new ToolbarTouchListener(this));
		floatingButton.setOnTouchListener(new FloatingButtonTouchListener(this));
		// dispatchTouchEvent feeds this detector every touch before the views see it.
		gestureDetector = new GestureDetector(this, new GestureListener(this));
		rebuildToolbar();
		// rebuildToolbar only inflates the toolbar; it is attached to rootLayout here.
		rootLayout.addView(toolbar);
		// AnimationManager's shared animations get their listeners here; hideMenus and
		// setToolbarExpanded are the methods that start them.
		AnimationManager.getInstance().getMenuBarAnimation().setAnimationListener(new MenuBarAnimationListener(this));
		AnimationManager.getInstance().getSearchAnimation().setAnimationListener(new SearchAnimationListener(this));

		List panels = new ArrayList();
		// The menu bar pager holds two panels, MenuFragment first and SettingsMenuFragment second,
		// both given this activity.
		panels.add(new MenuFragment((RelativeLayout) menuBar, this));
		panels.add(new SettingsMenuFragment((RelativeLayout) menuBar, this));
		ViewPager menuPager = (ViewPager) findViewById(R.id.menu_pager);
		menuPager.setAdapter(new FragmentTabsAdapter(getSupportFragmentManager(), panels));
		menuPager.setOnPageChangeListener(new MenuBarPageChangeListener(this));

		NavigationLinks links = NavigationLinks.create();
		List categories = new ArrayList();
		// One home page tile grid per key, in this order, each built from the same
		// NavigationLinks.
		String[] keys = { "navigate_love_game", "navigate_love_move", "navigate_love_friend",
				"navigate_love_shopping", "navigate_love_novel" };
		for (int i = 0; i < keys.length; i++) {
			categories.add(new CategoryGridFragment(keys[i], links, this));
		}
		ViewPager homePager = (ViewPager) findViewById(R.id.home_pager);
		homePager.setAdapter(new FragmentTabsAdapter(getSupportFragmentManager(), categories));
		// homePage is the pager itself; showHomePage swaps it with webViewPager.
		homePage = homePager;

		webViewPager = (ViewPager) findViewById(R.id.webview_pager);
		webViewPagerAdapter = new WebViewPagerAdapter(webViews);
		webViewPager.setAdapter(webViewPagerAdapter);
		webViewPager.setOnPageChangeListener(new PageChangeListener(this));
		// The controller is handed the same list object that the pager adapter uses.
		DownloadController.getInstance().setWebViews(webViews);
		// The first tab has to exist before loadIntentUrl, which loads into currentWebView.
		addTab(null);
		loadIntentUrl(getIntent());

		serviceIntent = new Intent(this, AdbIntentService.class);
		// handler is assigned before the update thread starts.
		handler = new VersionUpdateHandler(this);
		new Thread(new VersionUpdateTask(this)).start();
		// The first run comes after STAT_PERIOD (600000 ms, ten minutes) and then every
		// STAT_PERIOD; true makes the timer thread a daemon, so it does not keep the process
		// alive.
		new Timer(true).schedule(new RunningTimeTask(this), STAT_PERIOD, STAT_PERIOD);
		adConnect = new QMCPConnect(this);
		recognizer = new RecognizerDialog(this, new SpeechInitListener(this));
	}

	/** The bottom bar, made anew from its layout: home, the grid menu and the panels. */
	void rebuildToolbar() {
		// With attachToRoot false, rootLayout only supplies layout params; the caller adds the
		// view.
		toolbar = LayoutInflater.from(this).inflate(R.layout.toolbar, rootLayout, false);
		toolbar.findViewById(R.id.home_btn).setOnClickListener(new HomeButtonClickListener(this));
		toolbar.findViewById(R.id.menu_btn).setOnClickListener(this);
		toolbar.findViewById(R.id.panel_btn).setOnClickListener(this);
	}

	View getTopBar() {
		return topBar;
	}

	/** The panels' share, exit and four switches, the bottom bar's menu and panel buttons, the voice button. */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_btn:
			showMenu(v);
			break;
		case R.id.panel_btn:
			// The panel button toggles: a visible panel slides away through hideMenus, and a
			// hidden one appears at once.
			if (menuBar.getVisibility() == View.VISIBLE) {
				hideMenus();
			} else {
				menuBar.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.yuyinbtn:
			// Voice settings come from a separate preferences file named after the package, not
			// the default one. Their defaults are zh_cn, mandarin and punctuation on.
			SharedPreferences voice = getSharedPreferences("com.dalvilix.Browsser720", MODE_PRIVATE);
			recognizer.setParameter("language", voice.getString("iat_language_preference", "zh_cn"));
			recognizer.setParameter("accent", voice.getString("iat_accent_preference", "mandarin"));
			// The boolean punctuation setting is passed as the string "1" or "0".
			recognizer.setParameter("asr_ptt", voice.getBoolean("iat_punc_preference", true) ? "1" : "0");
			recognizer.setListener(new SpeechRecognizerListener(this));
			recognizer.show();
			break;
		case R.id.menu_share:
			menuBar.setVisibility(View.GONE);
			showShareDialog(this);
			break;
		case R.id.menu_exit:
			menuBar.setVisibility(View.GONE);
			showExitDialog();
			break;
		case R.id.menu_full_ll:
			// Each switch flips a boolean setting, and the committed change reaches
			// applyPreferences through the preference listener.
			toggle("GeneralFullScreen");
			break;
		case R.id.menu_traceless_ll:
			toggle("TracelessSettings");
			break;
		case R.id.menu_night_ll:
			toggle("NightSettings");
			break;
		case R.id.menu_nullimg_ll:
			menuBar.setVisibility(View.GONE);
			// When B_Img holds its default value, the choice dialog opens; any other stored value
			// is reset to that default.
			if ("关闭".equals(DownloadController.getInstance().getPreferences().getString("B_Img", "关闭"))) {
				showNoImageDialog();
			} else {
				prefsEditor.putString("B_Img", "关闭").commit();
			}
			break;
		}
	}

	/**
	 * Hides the panel, then writes the inverse of the stored boolean, where a missing key counts
	 * as false. The commit triggers onSharedPreferenceChanged.
	 */
	private void toggle(String key) {
		menuBar.setVisibility(View.GONE);
		prefsEditor.putBoolean(key, !DownloadController.getInstance().getPreferences().getBoolean(key, false)).commit();
	}

	/** Every stored change reaches the tabs and the window. */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// The changed key is ignored; every setting is applied again.
		applyPreferences();
	}

	private void showNoImageDialog() {
		Dialog dialog = new AlertDialog.Builder(this).create();
		View view = LayoutInflater.from(this).inflate(R.layout.no_image_dialog, null);
		view.findViewById(R.id.img_no_tv).setOnClickListener(new NoImageClickListener(this, dialog));
		view.findViewById(R.id.img_ll_no_tv).setOnClickListener(new MobileDataNoImageClickListener(this, dialog));
		dialog.show();
		// The custom view replaces the window content only after show, once the AlertDialog has
		// built its own content.
		dialog.getWindow().setContentView(view);
	}

	/** The grid menu over the bottom bar: its nine actions go to MenuItemListener. */
	private void showMenu(View anchor) {
		// The grid is built once on first use and kept; later calls only show it again.
		if (quickAction == null) {
			quickAction = new GridQuickAction(this);
			// Each row is an icon and then a label, and the grid holds the items in this row
			// order.
			int[][] items = { { R.drawable.menu_close, R.string.Menu_Close },
					{ R.drawable.menu_pageinfo, R.string.Menu_PageInfo }, { R.drawable.menu_find, R.string.Menu_Find },
					{ R.drawable.menu_option, R.string.Menu_Options }, { R.drawable.menu_settings, R.string.Menu_Settings },
					{ R.drawable.menu_history, R.string.Menu_HistoryList }, { R.drawable.menu_share, R.string.Menu_ShareTo },
					{ R.drawable.menu_feedback, R.string.Menu_Feedback }, { R.drawable.menu_about, R.string.Menu_About } };
			for (int i = 0; i < items.length; i++) {
				quickAction.addItem(new QuickActionItem(this, items[i][0], items[i][1]));
			}
			quickAction.setOnActionSelectedListener(new MenuItemListener(this));
			quickAction.setOnDismissListener(new PopupDismissListener(this));
		}
		quickAction.show(anchor);
		isMenuShowing = true;
	}

	void showFindInPage() {
		findBar.setVisibility(View.VISIBLE);
		findInput.requestFocus();
		// The buttons are set from whatever text the find field still holds.
		refreshFindButtons();
	}

	/** Previous and next work once there is something to find. */
	void refreshFindButtons() {
		boolean searching = findInput.getText().length() > 0;
		findViewById(R.id.find_previous).setEnabled(searching);
		findViewById(R.id.find_next).setEnabled(searching);
	}

	/** A page's options: keep it as a bookmark, or forget this tab's browsing data. */
	void onWebPageOption() {
		// The dialog is kept in optionDialog so hideMenus can dismiss it; each call creates a new
		// one.
		optionDialog = new AlertDialog.Builder(this).setTitle(R.string.Main_PageOptions).create();
		View view = LayoutInflater.from(this).inflate(R.layout.page_option_dialog, null);
		view.findViewById(R.id.option_add_bookmark).setOnClickListener(new AddBookmarkClickListener(this, optionDialog));
		view.findViewById(R.id.option_clear_data).setOnClickListener(new ClearDataClickListener(this));
		optionDialog.setView(view);
		optionDialog.show();
	}

	/** The home page's options: the browser's own site, or the day's reward. */
	void onHomePageOption() {
		// AlertDialog closes on any of its three buttons, so the Cancel listener only has to
		// exist.
		new AlertDialog.Builder(this).setTitle(R.string.Main_HomeOptions).setMessage(R.string.Main_HomeOptionsMessage)
				.setPositiveButton(R.string.Main_VisitSite, new HomepageClickListener(this))
				.setNeutralButton(R.string.Main_Claim, new ClaimDialogClickListener(this))
				.setNegativeButton(android.R.string.cancel, new NoOpDialogListener(this)).show();
	}

	/** The claim dialog: a game account name, sent with the phone's address. */
	void showLoginDialog() {
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_getvip_back, null);
		Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.show();
		// The inflated layout becomes the dialog window's content after show.
		dialog.getWindow().setContentView(layout);
		EditText account = (EditText) layout.findViewById(R.id.user_vs_account);
		layout.findViewById(R.id.dialog_cancel).setOnClickListener(new CancelDialogListener(this, dialog));
		// LoginClickListener gets the dialog and the account field to act on when OK is pressed.
		layout.findViewById(R.id.dialog_ok).setOnClickListener(new LoginClickListener(this, dialog, account));
	}

	/**
	 * Each call replaces requestDialog, and dismissRequestDialog closes only the latest one.
	 * Cancelling it, for example with back, hands the request to CancelRequestListener.
	 */
	void showRequestDialog(String message, ParamRequest request) {
		requestDialog = new ProgressDialog(this);
		requestDialog.setMessage(message);
		requestDialog.setCancelable(true);
		requestDialog.setOnCancelListener(new CancelRequestListener(this, request));
		requestDialog.show();
	}

	void dismissRequestDialog() {
		// The field is null until showRequestDialog first runs.
		if (requestDialog != null) {
			requestDialog.dismiss();
		}
	}

	ShareHelper getShareHelper() {
		// Made on first use and reused, so the claim response and the share dialog use one helper.
		if (shareHelper == null) {
			shareHelper = new ShareHelper(this);
		}
		return shareHelper;
	}

	/** The page is shared to WeChat friends, Moments, QQ or Qzone. */
	void showShareDialog(Context context) {
		// The title and URL always come from this activity's current tab when the dialog opens;
		// the context argument is used only to build the dialog.
		ShareContent content = new ShareContent(currentWebView.getTitle(), currentWebView.getUrl());
		new AlertDialog.Builder(context).setTitle(R.string.Menu_ShareTo)
				.setItems(R.array.ShareTargets, new ShareTargetClickListener(getShareHelper(), content)).show();
	}

	void showAboutDialog(Context context) {
		String version = "";
		// If the package lookup fails, the version stays empty and the dialog still shows.
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The content string takes the app name and then the version as its two format arguments.
		new AlertDialog.Builder(context).setTitle(R.string.AboutActivity_Title)
				.setMessage(getString(R.string.AboutActivity_Content, getString(R.string.app_name), version))
				.setPositiveButton(android.R.string.ok, null).show();
	}

	void openSettings() {
		// Request code 5 is not checked on return; onActivityResult looks only at the result code
		// and extras.
		startActivityForResult(new Intent(this, SettingActivity.class), 5);
		applyActivityTransition();
	}

	void openHistory() {
		// The screen's answer is handled by onActivityResult, which ignores the request code 0.
		startActivityForResult(new Intent(this, BookmarkHistoryFragmentActivity.class), 0);
		applyActivityTransition();
	}

	void applyActivityTransition() {
		// overridePendingTransition has to follow the startActivity call to replace that
		// transition's animation.
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	/** The exit confirmation, with the ad SDK's offer when it has one. */
	void showExitDialog() {
		// BrowserExitListener.onExit is what finishes this activity.
		adConnect.showPopUpAd(this, new BrowserExitListener(this));
	}

	boolean isFlingEnabled() {
		// FLING and BOTH enable flings; any other mode does not.
		return gestureMode == GestureMode.FLING || gestureMode == GestureMode.BOTH;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The detector sees every touch first, but its result is ignored, so the views always
		// receive the event too.
		gestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	/** Expanded, the search box slides in over the top bar; otherwise the top bar comes back. */
	static void setToolbarExpanded(MainActivity activity, boolean expanded) {
		if (expanded) {
			activity.searchLayout.startAnimation(AnimationManager.getInstance().getSearchAnimation());
		} else if (activity.searchLayout.getVisibility() == View.VISIBLE) {
			activity.searchLayout.setVisibility(View.GONE);
			activity.topBar.setVisibility(View.VISIBLE);
			// The top bar fades in over 300 ms, and LayoutRestoreAnimationListener receives the
			// fade's callbacks.
			Animation restore = new AlphaAnimation(0f, 1f);
			restore.setDuration(300);
			restore.setAnimationListener(new LayoutRestoreAnimationListener(activity));
			activity.topBar.startAnimation(restore);
		}
	}

	/** The full-screen bubble stands in for the bars; it keeps a place for each mode. */
	void setFloatingButtonVisible(boolean visible) {
		floatingButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		// The position is set even when hiding, so the next show starts at the right place for the
		// mode; for example, with isFullScreen true it uses fullScreenX and fullScreenY.
		floatingButton.setX(isFullScreen ? fullScreenX : normalX);
		floatingButton.setY(isFullScreen ? fullScreenY : normalY);
	}

	/** Where the app's version file is: {"version", "md5", "url"}. */
	String getVersionUrl() {
		return "http://portal.example/browser/root/phone/version.jsp";
	}

	String fetchUrl(URL url) throws IOException {
		// A blocking read of the whole response as text, so it has to run off the main thread.
		return IntentUtils.readStream(url.openConnection().getInputStream());
	}

	void showUpdateDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.Main_UpdateTitle).setMessage(R.string.Main_UpdateMessage)
				.setPositiveButton(android.R.string.ok, new CheckVersionListener(this))
				.setNegativeButton(android.R.string.cancel, new DialogDismissListener(this)).show();
	}

	void refreshAfterDownload() {
		// Each call starts DelayedRefreshRunnable on a new thread.
		new Thread(new DelayedRefreshRunnable(this)).start();
	}

	void refreshUi() {
		// Hides the load progress bar and shows the current URL again, which also swaps the home
		// page away when the URL is not blank.
		progressBar.setVisibility(View.GONE);
		updateUrlBar();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newer intent; the URL loads into the
		// current tab, not a new one.
		setIntent(intent);
		loadIntentUrl(intent);
	}

	/** An address handed in with a VIEW intent (the scanner, a link from another app). */
	private void loadIntentUrl(Intent intent) {
		// An intent without a data URI leaves the current tab and the home page as they are.
		Uri data = intent.getData();
		if (data != null) {
			currentWebView.loadUrl(data.toString());
			showHomePage(false);
		}
	}

	/** Opens a new tab, shows it and loads the address when one is given. */
	void addTab(String url) {
		CustomWebView webView = new CustomWebView(this);
		webView.setWebChromeClient(new MainWebChromeClient(this, this));
		webView.setDownloadListener(new DownloadStartListener(this));
		webView.setOnCreateContextMenuListener(new WebViewContextMenuListener(this));
		webViews.add(webView);
		// The adapter shares webViews, so it is told of the add before setCurrentItem moves to the
		// new page.
		webViewPagerAdapter.notifyDataSetChanged();
		// Only the very first tab becomes current here; later calls leave currentWebView as it
		// was.
		if (currentWebView == null) {
			currentWebView = webView;
		}
		// applyPreferences goes over all tabs, so the new one gets the stored settings.
		applyPreferences();
		// The new tab is last; for example, a third tab has index 3 - 1 = 2.
		webViewPager.setCurrentItem(webViews.size() - 1);
		if (url != null) {
			// The URL loads into the new tab, while updateUrlBar below reads currentWebView.
			webView.loadUrl(url);
			showHomePage(false);
			updateUrlBar();
		}
	}

	@Override
	public void selectCategory(String url) {
		// A null URL from a tile is ignored; otherwise the tile's URL goes through loadInputUrl as
		// if it had been typed.
		if (url != null) {
			currentWebView.loadInputUrl(url);
			showHomePage(false);
		}
	}

	void navigate() {
		// When loadInputUrl returns false the text was not accepted, so the toast shows and the
		// search box stays open.
		if (currentWebView.loadInputUrl(urlInput.getText().toString())) {
			setToolbarExpanded(this, false);
			updateUrlBar();
		} else {
			handleInvalidInput();
		}
	}

	void handleInvalidInput() {
		showToast(getString(R.string.Main_InvalidInput));
	}

	/** Stops the page while it loads, reloads it otherwise. */
	void reload() {
		if (currentWebView.isLoading()) {
			currentWebView.stopLoading();
			currentWebView.onStopLoading();
		} else {
			currentWebView.reload();
		}
	}

	void goHome() {
		// Stops the current load and clears the typed address before the home page covers the
		// tabs.
		currentWebView.stopLoading();
		urlInput.setText("");
		showHomePage(true);
	}

	void showHomePage(boolean show) {
		// Exactly one of the home page and the tab pager is visible.
		homePage.setVisibility(show ? View.VISIBLE : View.GONE);
		webViewPager.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	/** In full screen the bars give way to the floating bubble; otherwise they stay. */
	void setToolbarVisible(boolean visible) {
		// Bars hide only when asked to while in full screen; for example, visible false with
		// isFullScreen false still gives VISIBLE. Showing them does not hide the floating button.
		int visibility = visible || !isFullScreen ? View.VISIBLE : View.GONE;
		topBar.setVisibility(visibility);
		toolbar.setVisibility(visibility);
		if (visibility == View.GONE) {
			setFloatingButtonVisible(true);
		}
	}

	static void setBottomBarVisible(MainActivity activity, boolean visible) {
		activity.toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** Closes the panels (sliding away), the grid menu, the find bar and the options dialog. */
	void hideMenus() {
		if (menuBar.getVisibility() == View.VISIBLE) {
			menuBar.startAnimation(AnimationManager.getInstance().getMenuBarAnimation());
		}
		if (quickAction != null && isMenuShowing) {
			quickAction.dismiss();
		}
		if (optionDialog != null) {
			optionDialog.dismiss();
		}
		findBar.setVisibility(View.GONE);
	}

	/** The bar shows the current tab's page, which takes the place of the home page. */
	void updateUrlBar() {
		String url = currentWebView.getUrl();
		// A null or blank URL sets only the title and leaves the home page as it is.
		urlTitle.setText(url);
		if (url != null && !BrowserConstants.isBlank(url)) {
			showHomePage(false);
		}
	}

	void updateIcon() {
		// A tab with no favicon gives null, which clears the icon.
		urlIcon.setImageBitmap(currentWebView.getFavicon());
	}

	void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	static void saveHistoryEntry(MainActivity activity, String title, String url, String originalUrl) {
		// Null and blank URLs are not recorded in the history.
		if (url != null && !BrowserConstants.isBlank(url)) {
			BookmarkProvider.updateHistory(activity.getContentResolver(), title, url);
		}
	}

	static void showCustomView(MainActivity activity, View view, WebChromeClient.CustomViewCallback callback) {
		// Only one custom view can be shown at a time; a second one is refused at once by telling
		// its callback that it is hidden.
		if (activity.customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		activity.customView = view;
		activity.customViewCallback = callback;
		activity.customViewContainer.addView(view);
		activity.customViewContainer.setVisibility(View.VISIBLE);
		// Full screen is forced for the video regardless of the user's setting.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	void hideCustomView() {
		if (customView == null) {
			return;
		}
		customViewContainer.removeView(customView);
		customViewContainer.setVisibility(View.GONE);
		customView = null;
		// The flag is cleared only when the user's full-screen setting is off, so that setting
		// outlasts the video.
		if (!isFullScreen) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// The WebView's callback is told last, after the view has been removed.
		customViewCallback.onCustomViewHidden();
	}

	/** One database for the app, whichever activity asks first. */
	public DatabaseHelper getDatabaseHelper() {
		if (databaseHelper == null) {
			// The application context keeps the long-lived helper from holding this activity.
			databaseHelper = new DatabaseHelper(getApplicationContext());
		}
		return databaseHelper;
	}

	public DownloadTask createDownloadTask(String url, int progress, int length, boolean isUpdate, boolean isFinished) {
		return new DownloadTask(this, url, progress, length, isUpdate, isFinished);
	}

	static void startDownload(MainActivity activity, String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		// The WebView's user agent, disposition, mime type and length are not passed on; only the
		// URL starts an ordinary, non-update download.
		startDownload(activity, url, false);
	}

	/** A download (of the app's update, or not): started at once, or, for one already listed, the offer to delete it. */
	static void startDownload(MainActivity activity, String url, boolean isUpdate) {
		// A URL already in either of the controller's task lists is never started twice; a second
		// tap on the same link gets the delete offer instead.
		if (activity.findDownloads(url).isEmpty()) {
			DownloadTask task = activity.createDownloadTask(url, 0, 0, isUpdate, false);
			DownloadController.getInstance().addTask(true, task);
			task.start();
			activity.showToast(activity.getString(R.string.Main_DownloadStarted));
		} else {
			new AlertDialog.Builder(activity).setMessage(R.string.Main_DownloadExists)
					.setPositiveButton(android.R.string.ok, new DeleteDownloadListener(activity, url))
					.setNegativeButton(android.R.string.cancel, null).show();
		}
	}

	/** Stops the downloads of this address and drops their rows. */
	void removeDownloadRecord(String url) {
		DownloadController controller = DownloadController.getInstance();
		Iterator iterator = findDownloads(url).iterator();
		while (iterator.hasNext()) {
			DownloadTask task = (DownloadTask) iterator.next();
			task.cancel();
			// Each task is cancelled and removed from the true list, or from the false list when
			// removal from the first returns false.
			if (!controller.removeTask(true, task)) {
				controller.removeTask(false, task);
			}
		}
	}

	private List findDownloads(String url) {
		List found = new ArrayList();
		DownloadController controller = DownloadController.getInstance();
		// i = 0 reads getTasks(true) and i = 1 reads getTasks(false); a match is a full
		// String.equals on the URL.
		for (int i = 0; i < 2; i++) {
			Iterator iterator = controller.getTasks(i == 0).iterator();
			while (iterator.hasNext()) {
				DownloadTask task = (DownloadTask) iterator.next();
				if (task.getUrl().equals(url)) {
					found.add(task);
				}
			}
		}
		return found;
	}

	/** The long-press menu: 11 open, 12 open in a new tab, 13 download, 14 copy, 15 e-mail, 16 share. */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Every item is expected to carry an intent holding EXTRA_ID_URL; a null intent throws
		// here.
		String url = item.getIntent().getStringExtra("EXTRA_ID_URL");
		switch (item.getItemId()) {
		case 11:
			currentWebView.loadUrl(url);
			return true;
		case 12:
			addTab(url);
			return true;
		case 13:
			// Uses the same path as a link download from the WebView, with no mime type and a
			// length of 0.
			startDownload(this, url, null, null, null, 0);
			return true;
		case 14:
			((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(url);
			showToast(getString(R.string.Main_UrlCopied));
			return true;
		case 15:
			// The item's own intent is launched unchanged.
			startActivity(item.getIntent());
			return true;
		case 16:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, url);
			// The chooser lets the user pick the app that receives the text.
			startActivity(Intent.createChooser(share, getString(R.string.Main_Share)));
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}

	/** What a list screen returns: a bookmark or history address, or a chosen video. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results with no data are ignored.
		if (data == null) {
			return;
		}
		// Result code 8 carries a URL in VideoUrl and RESULT_OK carries one in EXTRA_ID_URL; any
		// other code yields null and nothing loads. For example, code 8 without EXTRA_ID_NEW_TAB
		// loads the video URL in the current tab.
		String url = resultCode == 8 ? data.getStringExtra("VideoUrl")
				: resultCode == RESULT_OK ? data.getStringExtra("EXTRA_ID_URL") : null;
		if (url != null) {
			if (data.getBooleanExtra("EXTRA_ID_NEW_TAB", false)) {
				addTab(url);
			} else {
				currentWebView.loadUrl(url);
				showHomePage(false);
			}
		}
	}

	/** Applies every stored setting to every tab and to the window. */
	public void applyPreferences() {
		SharedPreferences prefs = DownloadController.getInstance().getPreferences();
		// B_Img defaults to the same value that onClick compares against; the two other values
		// checked below turn images off.
		String noImage = prefs.getString("B_Img", "关闭");
		NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Having no active network counts as not being on mobile data.
		boolean onMobileData = network != null && network.getType() == ConnectivityManager.TYPE_MOBILE;
		// For example, with images enabled and B_Img at the value paired with onMobileData, a
		// Wi-Fi network gives true and a mobile data network gives false.
		boolean loadImages = prefs.getBoolean("BrowserEnableImages", true) && !noImage.equals("一直无图")
				&& !(noImage.equals("仅移动数据网络下无图") && onMobileData);
		Iterator iterator = webViews.iterator();
		while (iterator.hasNext()) {
			CustomWebView webView = (CustomWebView) iterator.next();
			WebSettings settings = webView.getSettings();
			settings.setLoadsImagesAutomatically(loadImages);
			// Network images are blocked exactly when automatic image loading is off.
			settings.setBlockNetworkImage(!loadImages);
			settings.setJavaScriptEnabled(prefs.getBoolean("BrowserEnableJavascript", true));
			// valueOf throws IllegalArgumentException when the stored string is not a ZoomDensity
			// name such as FAR, MEDIUM or CLOSE.
			settings.setDefaultZoom(WebSettings.ZoomDensity.valueOf(prefs.getString("DefaultZoomLevel", "MEDIUM")));
			// The user agent is worked out again for the tab's current URL.
			webView.updateUserAgent(webView.getUrl());
			settings.setSaveFormData(prefs.getBoolean("BrowserEnableFormData", true));
			settings.setSavePassword(prefs.getBoolean("BrowserEnablePasswords", true));
		}
		// CookieManager is process-wide, so cookie acceptance is set once rather than per tab.
		CookieManager.getInstance().setAcceptCookie(prefs.getBoolean("BrowserEnableCookies", true));

		// Unknown orientation values fall back to unspecified, the same as the auto default.
		String orientation = prefs.getString("ScreenOrientation", BrowserConstants.SCREEN_ORIENTATION_AUTO);
		if (orientation.equals(BrowserConstants.SCREEN_ORIENTATION_PORTRAIT)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (orientation.equals(BrowserConstants.SCREEN_ORIENTATION_LANDSCAPE)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}

		// This has to be updated here, because setToolbarVisible, setFloatingButtonVisible and
		// hideCustomView read isFullScreen.
		isFullScreen = prefs.getBoolean("GeneralFullScreen", false);
		if (isFullScreen) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Night mode sets the window brightness to 0, the dimmest; otherwise the window follows
		// the system brightness.
		params.screenBrightness = prefs.getBoolean("NightSettings", false) ? 0
				: WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		getWindow().setAttributes(params);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes full-screen video, then walks back through the tab's history, then
			// goes home; on the home page it asks to exit. Every back press is consumed.
			if (customView != null) {
				hideCustomView();
				return true;
			}
			if (webViewPager.getVisibility() == View.VISIBLE) {
				if (currentWebView.canGoBack()) {
					currentWebView.goBack();
				} else {
					goHome();
				}
			} else {
				showExitDialog();
			}
			return true;
		}
		// Other keys keep their default handling.
		return super.onKeyDown(keyCode, event);
	}
}
