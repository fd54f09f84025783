package com.dalvilix.Browsser720.ui.activities;

import android.app.AlertDialog;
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
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.adblocker.AdbIntentService;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.model.DatabaseHelper;
import com.dalvilix.Browsser720.model.adapters.FragmentTabsAdapter;
import com.dalvilix.Browsser720.model.adapters.WebViewPagerAdapter;
import com.dalvilix.Browsser720.model.download.DownloadTask;
import com.dalvilix.Browsser720.providers.BookmarkProvider;
import com.dalvilix.Browsser720.ui.components.CustomWebView;
import com.dalvilix.Browsser720.ui.fragments.CategoryGridFragment;
import com.dalvilix.Browsser720.ui.fragments.CategorySelectListener;
import com.dalvilix.Browsser720.utils.BrowserConstants;
import com.dalvilix.Browsser720.utils.IntentUtils;
import com.dalvilix.Browsser720.utils.NavigationLinks;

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
public class MainActivity extends FragmentActivity implements CategorySelectListener {
	public static MainActivity instance;
	/** How often the running-time statistic is sent. */
	private static final long STAT_PERIOD = 10 * 60 * 1000L;

	Context context;
	SharedPreferences.Editor prefsEditor;
	ArrayList webViews = new ArrayList();
	CustomWebView currentWebView;
	ViewGroup rootLayout;
	View topBar;
	View toolbar;
	View menuBar;
	EditText urlInput;
	ProgressBar progressBar;
	Bitmap defaultVideoPoster;
	View videoLoadingView;
	boolean isFullScreen;
	Intent serviceIntent;
	Handler handler;
	boolean returnedFromDownloads;
	boolean downloadsPaused;
	private ImageView urlIcon;
	private ViewPager webViewPager;
	private WebViewPagerAdapter webViewPagerAdapter;
	private View homePage;
	private FrameLayout customViewContainer;
	private View customView;
	private WebChromeClient.CustomViewCallback customViewCallback;
	private static DatabaseHelper databaseHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		context = this;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		DownloadController.getInstance().setPreferences(prefs);
		prefsEditor = prefs.edit();
		setContentView(R.layout.main_activity);

		rootLayout = (ViewGroup) findViewById(R.id.main_root);
		topBar = findViewById(R.id.top_bar);
		toolbar = findViewById(R.id.toolbar);
		menuBar = findViewById(R.id.menu_bar);
		urlIcon = (ImageView) findViewById(R.id.url_icon);
		urlInput = (EditText) findViewById(R.id.url_input);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		customViewContainer = (FrameLayout) findViewById(R.id.custom_view_container);
		findViewById(R.id.go_btn).setOnClickListener(new NavigateClickListener(this));
		findViewById(R.id.reload_btn).setOnClickListener(new ReloadClickListener(this));
		findViewById(R.id.home_btn).setOnClickListener(new HomeButtonClickListener(this));

		NavigationLinks links = NavigationLinks.create();
		List categories = new ArrayList();
		String[] keys = { "navigate_love_game", "navigate_love_move", "navigate_love_friend",
				"navigate_love_shopping", "navigate_love_novel" };
		for (int i = 0; i < keys.length; i++) {
			categories.add(new CategoryGridFragment(keys[i], links, this));
		}
		ViewPager homePager = (ViewPager) findViewById(R.id.home_pager);
		homePager.setAdapter(new FragmentTabsAdapter(getSupportFragmentManager(), categories));
		homePage = homePager;

		webViewPager = (ViewPager) findViewById(R.id.webview_pager);
		webViewPagerAdapter = new WebViewPagerAdapter(webViews);
		webViewPager.setAdapter(webViewPagerAdapter);
		webViewPager.setOnPageChangeListener(new PageChangeListener(this));
		DownloadController.getInstance().setTaskList(webViews);
		addTab(null);
		loadIntentUrl(getIntent());

		serviceIntent = new Intent(this, AdbIntentService.class);
		handler = new VersionUpdateHandler(this);
		new Thread(new VersionUpdateTask(this)).start();
		new Timer(true).schedule(new RunningTimeTask(this), STAT_PERIOD, STAT_PERIOD);
	}

	/** Where the app's version file is: {"version", "md5", "url"}. */
	String getVersionUrl() {
		return "http://portal.example/browser/root/phone/version.jsp";
	}

	String fetchUrl(URL url) throws IOException {
		return IntentUtils.readStream(url.openConnection().getInputStream());
	}

	void showUpdateDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.Main_UpdateTitle).setMessage(R.string.Main_UpdateMessage)
				.setPositiveButton(android.R.string.ok, new CheckVersionListener(this))
				.setNegativeButton(android.R.string.cancel, new DialogDismissListener(this)).show();
	}

	void refreshAfterDownload() {
		new Thread(new DelayedRefreshRunnable(this)).start();
	}

	void refreshUi() {
		progressBar.setVisibility(View.GONE);
		updateUrlBar();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		loadIntentUrl(intent);
	}

	/** An address handed in with a VIEW intent (the scanner, a link from another app). */
	private void loadIntentUrl(Intent intent) {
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
		webViewPagerAdapter.notifyDataSetChanged();
		if (currentWebView == null) {
			currentWebView = webView;
		}
		applyPreferences();
		webViewPager.setCurrentItem(webViews.size() - 1);
		if (url != null) {
			webView.loadUrl(url);
			showHomePage(false);
		}
	}

	@Override
	public void selectCategory(String url) {
		if (url != null) {
			currentWebView.loadUrl(url);
			showHomePage(false);
		}
	}

	void navigate() {
		if (currentWebView.loadInputUrl(urlInput.getText().toString())) {
			showHomePage(false);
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
		urlInput.setText("");
		showHomePage(true);
	}

	void showHomePage(boolean show) {
		homePage.setVisibility(show ? View.VISIBLE : View.GONE);
		webViewPager.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	/** In full screen the bars are shown only on request; otherwise they stay. */
	void setToolbarVisible(boolean visible) {
		int visibility = visible || !isFullScreen ? View.VISIBLE : View.GONE;
		topBar.setVisibility(visibility);
		toolbar.setVisibility(visibility);
	}

	static void setBottomBarVisible(MainActivity activity, boolean visible) {
		activity.toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	void hideMenus() {
		menuBar.setVisibility(View.GONE);
	}

	void updateUrlBar() {
		if (!urlInput.hasFocus()) {
			urlInput.setText(currentWebView.getUrl());
		}
	}

	void updateIcon() {
		urlIcon.setImageBitmap(currentWebView.getFavicon());
	}

	void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	static void saveHistoryEntry(MainActivity activity, String title, String url, String originalUrl) {
		if (url != null && !BrowserConstants.isBlank(url)) {
			BookmarkProvider.updateHistory(activity.getContentResolver(), title, url);
		}
	}

	static void showCustomView(MainActivity activity, View view, WebChromeClient.CustomViewCallback callback) {
		if (activity.customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		activity.customView = view;
		activity.customViewCallback = callback;
		activity.customViewContainer.addView(view);
		activity.customViewContainer.setVisibility(View.VISIBLE);
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	void hideCustomView() {
		if (customView == null) {
			return;
		}
		customViewContainer.removeView(customView);
		customViewContainer.setVisibility(View.GONE);
		customView = null;
		if (!isFullScreen) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		customViewCallback.onCustomViewHidden();
	}

	/** One database for the app, whichever activity asks first. */
	public DatabaseHelper getDatabaseHelper() {
		if (databaseHelper == null) {
			databaseHelper = new DatabaseHelper(getApplicationContext());
		}
		return databaseHelper;
	}

	public DownloadTask createDownloadTask(String url, int progress, int length, boolean isUpdate, boolean isFinished) {
		return new DownloadTask(this, url, progress, length, isUpdate, isFinished);
	}

	static void startDownload(MainActivity activity, String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		startVersionDownload(activity, url, false);
	}

	/** A download (of the app's update, or not): started at once, or, for one already listed, the offer to delete it. */
	static void startVersionDownload(MainActivity activity, String url, boolean isUpdate) {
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
			if (!controller.removeTask(true, task)) {
				controller.removeTask(false, task);
			}
		}
	}

	private List findDownloads(String url) {
		List found = new ArrayList();
		DownloadController controller = DownloadController.getInstance();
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
		String url = item.getIntent().getStringExtra("EXTRA_ID_URL");
		switch (item.getItemId()) {
		case 11:
			currentWebView.loadUrl(url);
			return true;
		case 12:
			addTab(url);
			return true;
		case 13:
			startDownload(this, url, null, null, null, 0);
			return true;
		case 14:
			((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(url);
			showToast(getString(R.string.Main_UrlCopied));
			return true;
		case 15:
			startActivity(item.getIntent());
			return true;
		case 16:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, url);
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
		if (data == null) {
			return;
		}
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
		String noImage = prefs.getString("B_Img", "关闭");
		NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		boolean onMobileData = network != null && network.getType() == ConnectivityManager.TYPE_MOBILE;
		boolean loadImages = prefs.getBoolean("BrowserEnableImages", true) && !noImage.equals("一直无图")
				&& !(noImage.equals("仅移动数据网络下无图") && onMobileData);
		Iterator iterator = webViews.iterator();
		while (iterator.hasNext()) {
			CustomWebView webView = (CustomWebView) iterator.next();
			WebSettings settings = webView.getSettings();
			settings.setLoadsImagesAutomatically(loadImages);
			settings.setBlockNetworkImage(!loadImages);
			settings.setJavaScriptEnabled(prefs.getBoolean("BrowserEnableJavascript", true));
			settings.setDefaultZoom(WebSettings.ZoomDensity.valueOf(prefs.getString("DefaultZoomLevel", "MEDIUM")));
			webView.updateUserAgent(webView.getUrl());
			settings.setSaveFormData(prefs.getBoolean("BrowserEnableFormData", true));
			settings.setSavePassword(prefs.getBoolean("BrowserEnablePasswords", true));
		}
		CookieManager.getInstance().setAcceptCookie(prefs.getBoolean("BrowserEnableCookies", true));

		String orientation = prefs.getString("ScreenOrientation", BrowserConstants.SCREEN_ORIENTATION_AUTO);
		if (orientation.equals(BrowserConstants.SCREEN_ORIENTATION_PORTRAIT)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (orientation.equals(BrowserConstants.SCREEN_ORIENTATION_LANDSCAPE)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}

		isFullScreen = prefs.getBoolean("GeneralFullScreen", false);
		if (isFullScreen) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.screenBrightness = prefs.getBoolean("NightSettings", false) ? 0
				: WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		getWindow().setAttributes(params);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
