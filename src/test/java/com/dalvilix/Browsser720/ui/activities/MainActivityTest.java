/*
 * Drives MainActivity under Robolectric as the app builds it, then checks each browser job through
 * the activity's own fields (currentWebView, webViews, urlInput) and through the shadow of the
 * current WebView, which records loads and reloads. Every test starts from a fresh activity made
 * in the @Before method, and some tests rebuild it or build a second one. Events a real page would
 * raise, such as titles, alerts, custom views, new windows and downloads, are fired by hand on the
 * tab's WebChromeClient or download listener. Queued main-thread work is flushed by idling the
 * main looper. Work on other threads is polled with short sleeps up to a fixed count.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.events.EventDispatcher;
import com.dalvilix.Browsser720.events.EventListener;
import com.dalvilix.Browsser720.model.download.DownloadTask;
import com.dalvilix.Browsser720.providers.BookmarkProvider;
import com.dalvilix.Browsser720.ui.activities.settings.SettingActivity;
import com.dalvilix.Browsser720.ui.components.CustomWebView;
import com.dalvilix.Browsser720.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendStandIn;

/** The main screen's jobs, through the activity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Replaced before every test. tab() and chrome() read its currentWebView each time they are
     * called, so after a tab switch they follow the new current tab.
     */
    private MainActivity activity;

    @Before
    public void startBrowser() {
        // Set before the activity is built, so anything the activity checks about storage state
        // during setup already sees it as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // setup() takes the activity through create, start, resume and on to visible, as a launch
        // would.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Shadow of whichever tab is current at call time. getLastLoadedUrl and getReloadInvocations
     * are read from it.
     */
    private ShadowWebView tab() {
        return shadowOf(activity.currentWebView);
    }

    /**
     * The chrome client the activity installed on the current tab. Tests call it directly to fire
     * page events.
     */
    private WebChromeClient chrome() {
        return tab().getWebChromeClient();
    }

    // B1: an address or search words typed into the bar; the page's title makes a history row.
    @Test
    public void typedAddressOrWordsLoadAndTheVisitIsRecorded() {
        activity.urlInput.setText("m.example.com/news");
        activity.findViewById(R.id.go_btn).performClick();
        assertEquals("http://m.example.com/news", tab().getLastLoadedUrl());
        // Loading a page hides the home pager. The home button at the end of the test shows it
        // again.
        assertEquals(View.GONE, activity.findViewById(R.id.home_pager).getVisibility());

        // Text with spaces and symbols is treated as search words and percent-encoded: "c++ &
        // rust" becomes c%2B%2B%20%26%20rust, with spaces as %20 rather than +.
        activity.urlInput.setText("c++ & rust");
        activity.findViewById(R.id.go_btn).performClick();
        assertEquals("http://www.baidu.com/s?wd=c%2B%2B%20%26%20rust", tab().getLastLoadedUrl());

        // Receiving the title is what writes the history row for the last loaded URL. The first
        // row from getHistory must be this visit.
        chrome().onReceivedTitle(activity.currentWebView, "Rust");
        Cursor history = BookmarkProvider.getHistory(activity.getContentResolver());
        assertTrue(history.moveToFirst());
        assertEquals("http://www.baidu.com/s?wd=c%2B%2B%20%26%20rust", history.getString(history.getColumnIndex("url")));
        history.close();

        activity.findViewById(R.id.home_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_pager).getVisibility());
    }

    // B1: the reload button and its word fit inside the px-sized top bar at a phone's density; it reloads.
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reloadButtonFitsTheTopBarAndReloads() {
        TextView reload = (TextView) activity.findViewById(R.id.reload_btn);
        View bar = activity.findViewById(R.id.top_bar);
        // The top bar is sized in px, so at xxhdpi the button must still sit inside the bar's
        // padding and be tall enough for one line of its text. NATIVE graphics gives real text
        // measurement.
        assertTrue(reload.getTop() >= bar.getPaddingTop() && reload.getBottom() <= bar.getHeight() - bar.getPaddingBottom());
        assertTrue(reload.getLineHeight() <= reload.getHeight());
        // A page is loaded first so the reload has something to act on. The shadow must count
        // exactly one reload.
        activity.urlInput.setText("a.example.com");
        activity.navigate();
        reload.performClick();
        assertEquals(1, tab().getReloadInvocations());
    }

    // B2: a home tile opens its site (a bare host as a typed address) and sends the click
    // statistic; the reward tile opens its screen.
    @Test
    public void homeTilesOpenTheirSitesAndTheRewardScreen() {
        ViewPager home = (ViewPager) activity.findViewById(R.id.home_pager);
        // The fragment at pager position 1. Its view supplies the grid tapped on the next line.
        View videos = ((FragmentPagerAdapter) home.getAdapter()).getItem(1).getView();
        tapTile((GridView) videos.findViewById(R.id.navigate_love_gridview), 3);
        assertEquals(View.GONE, home.getVisibility());
        assertEquals("http://m.v.qq.com", tab().getLastLoadedUrl());
        // The first navigate_love_gridview found in the activity. Its tile 0 opens GetVipActivity
        // below.
        GridView grid = (GridView) activity.findViewById(R.id.navigate_love_gridview);
        List<Intent> services = shadowOf(activity.getApplication()).getAllStartedServices();
        // The click statistic goes out as a started service, and the most recent one belongs to
        // this tap: op 1, with a url naming android_click_detail.jsp.
        Intent statistic = services.get(services.size() - 1);
        assertEquals(1, statistic.getIntExtra("op", 0));
        assertTrue(statistic.getStringExtra("url").contains("android_click_detail.jsp?name="));

        tapTile(grid, 0);
        assertEquals(GetVipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // B2 and B10: a browser made again after a rotation still answers its tiles and both menu panels.
    @Test
    public void browserMadeAgainKeepsItsTilesAndMenus() {
        Bundle state = new Bundle();
        // State is saved from one activity and handed to a second built with it, the same path
        // Android takes after a rotation. Only the second activity is used from here on.
        Robolectric.buildActivity(MainActivity.class).setup().saveInstanceState(state);
        activity = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        tapTile((GridView) activity.findViewById(R.id.navigate_love_gridview), 0);
        assertEquals(GetVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        for (Object[] entry : new Object[][] {{R.id.menu_bookmark, BookmarksListActivity.class}, {R.id.menu_setting, SettingActivity.class}}) {
            activity.toolbar.findViewById(R.id.panel_btn).performClick();
            // Idling lets the panel finish showing before one of its items is clicked.
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class) entry[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Taps a cell as the grid would. The adapter builds the cell's view, and the grid's own
     * item-click listener receives it with the id equal to the position.
     */
    private static void tapTile(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.getOnItemClickListener().onItemClick(grid, cell, position, position);
    }

    // B3 and B6: "open in new tab" from the long-press menu adds a tab; switching back keeps each
    // page; the address bar shows the current tab's address; a page's new window gets a tab of its own.
    @Test
    public void longPressMenuOpensTabsCopiesAndSwitchesTabs() {
        activity.urlInput.setText("a.example.com");
        // The first tab loads a page so it can be told apart from the new tab later.
        activity.navigate();
        CustomWebView first = activity.currentWebView;
        // Context item 12 opens the URL from the item's EXTRA_ID_URL in a new tab, and that tab
        // becomes current. Item 14, used further down, copies its URL to the clipboard instead.
        activity.onContextItemSelected(menuItem(12, "http://b.example.com/"));
        assertEquals(2, activity.webViews.size());
        assertEquals(activity.webViews.get(1), activity.currentWebView);
        assertEquals("http://b.example.com/", tab().getLastLoadedUrl());
        TextView bar = (TextView) activity.findViewById(R.id.url_title);
        assertEquals("http://b.example.com/", bar.getText().toString());

        ((ViewPager) activity.findViewById(R.id.webview_pager)).setCurrentItem(0);
        // Paging the webview pager back to item 0 makes the first tab current again. It keeps its
        // own page, and the bar shows that page's address.
        assertEquals(first, activity.currentWebView);
        assertEquals("http://a.example.com", tab().getLastLoadedUrl());
        assertEquals("http://a.example.com", bar.getText().toString());

        activity.onContextItemSelected(menuItem(14, "http://c.example.com/"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://c.example.com/", clipboard.getText().toString());

        WebView.WebViewTransport transport = first.new WebViewTransport();
        // The new-window request hands over a transport wrapped in a Message. The activity must
        // make a third tab and set it on that transport.
        chrome().onCreateWindow(first, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        assertEquals(3, activity.webViews.size());
        assertEquals(activity.webViews.get(2), transport.getWebView());
    }

    /**
     * Builds a menu item with the given id whose intent carries the URL under EXTRA_ID_URL, the
     * extra onContextItemSelected reads.
     */
    private static RoboMenuItem menuItem(int id, String url) {
        RoboMenuItem item = new RoboMenuItem(id);
        item.setIntent(new Intent().putExtra("EXTRA_ID_URL", url));
        return item;
    }

    // B4: a page's alert shows its message and answers the page when OK is pressed.
    @Test
    public void javascriptAlertIsAnsweredByItsDialog() {
        final List<JsResult> answered = new ArrayList<JsResult>();
        // The receiver collects every completion, so the test can check that the dialog answered
        // the page exactly once.
        JsResult result = new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                answered.add(r);
            }
        });
        chrome().onJsAlert(activity.currentWebView, "http://a.example.com", "hello", result);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("hello", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click queued before the answers are counted. OK must confirm
        // the result as true.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answered.size());
        assertTrue(result.getResult());
    }

    // B5: a page's video covers the whole window and BACK brings the page back.
    @Test
    public void fullScreenVideoIsShownAndLeftWithBack() {
        // An array so the anonymous callback can set it. It turns true once the activity reports
        // the custom view hidden.
        final boolean[] hidden = new boolean[1];
        View video = new View(activity);
        chrome().onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                hidden[0] = true;
            }
        });
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.custom_view_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(video, container.getChildAt(0));
        // Layout runs on idle; only after it do the container and window sizes mean anything.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        assertEquals(window.getHeight(), container.getHeight());
        assertEquals(window.getWidth(), container.getWidth());
        // BACK while the video shows must hide the container and call the page's callback.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(hidden[0]);
    }

    // B7: a page's download is written under 720Browser/downloads, with its row and its events.
    @Test
    public void pageDownloadIsSavedWithItsRowAndEvents() throws Exception {
        // Event names are recorded in arrival order, so the first one can be checked to be the
        // start event.
        final List<String> events = new ArrayList<String>();
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(String event, Object data) {
                events.add(event);
            }
        };
        // The listener sits on the shared singleton dispatcher, so the finally block removes it to
        // keep it out of later tests.
        EventDispatcher.getInstance().addListener(listener);
        // Answers the download URL. It is stopped in finally even when an assertion fails.
        BackendStandIn backend = BackendStandIn.start();
        try {
            String url = "http://www.browser.example/download/readme.txt";
            tab().getDownloadListener().onDownloadStart(url, "agent", null, "text/plain", 0);
            // The last task returned by getTasks(true) is taken to be the one this download just
            // added.
            DownloadTask task = (DownloadTask) DownloadController.getInstance().getTasks(true).get(
                    DownloadController.getInstance().getTasks(true).size() - 1);
            // The download runs off the test thread. The loop polls up to 100 times, 50 ms apart
            // (about 5 seconds), and idles the main looper on each pass so posted events reach the
            // listener.
            for (int i = 0; i < 100 && !events.contains("EVT_DOWNLOAD_ON_FINISHED"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(task.isFinished());
            assertTrue(DownloadController.getInstance().getTasks(false).contains(task));
            assertEquals("EVT_DOWNLOAD_ON_START", events.get(0));
            assertTrue(events.contains("EVT_DOWNLOAD_ON_PROGRESS"));
            File file = new File(StorageUtils.getDownloadsDirectory(), "readme.txt");
            // The saved file must be as long as the file of the same path under stubs/server/data.
            assertEquals(new File("stubs/server/data/www.browser.example/download/readme.txt").length(), file.length());
            // The FileDownlog row for this URL must show progress 100 and isfinish 1.
            Cursor row = activity.getDatabaseHelper().getReadableDatabase().rawQuery(
                    "select progress, isfinish from FileDownlog where url=?", new String[] { url });
            assertTrue(row.moveToFirst());
            assertEquals(100, row.getInt(0));
            assertEquals(1, row.getInt(1));
            row.close();

            // The same address again offers to delete it; yes removes the file and the record.
            tab().getDownloadListener().onDownloadStart(url, "agent", null, "text/plain", 0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Confirming the delete dialog, then idling, must remove both the file and the task
            // from getTasks(false).
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(file.exists());
            assertFalse(DownloadController.getInstance().getTasks(false).contains(task));
        } finally {
            backend.stop();
            EventDispatcher.getInstance().removeListener(listener);
        }
    }

    // B13: the stored settings reach every tab and the window.
    @Test
    public void storedSettingsAreApplied() {
        // A second tab is opened first, so the loop below checks that the settings reach every tab
        // and not only the current one.
        activity.onContextItemSelected(menuItem(12, "http://b.example.com/"));
        // The values are written straight into the stored preferences, then applied in one call.
        // The B_Img value stored here is the choice under which images are not loaded
        // automatically, as the loop checks.
        activity.prefsEditor.putString("B_Img", "一直无图").putBoolean("BrowserEnableJavascript", false)
                .putString("DefaultZoomLevel", "FAR").putString("ScreenOrientation", "portrait")
                .putBoolean("GeneralFullScreen", true).commit();
        activity.applyPreferences();
        for (Object view : activity.webViews) {
            WebSettings settings = ((CustomWebView) view).getSettings();
            assertFalse(settings.getLoadsImagesAutomatically());
            assertFalse(settings.getJavaScriptEnabled());
            assertEquals(WebSettings.ZoomDensity.FAR, settings.getDefaultZoom());
        }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The window's FLAG_FULLSCREEN bit shows that GeneralFullScreen took effect.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    // B15: an address handed in by a VIEW intent, and one returned by the bookmark list.
    @Test
    public void addressesHandedInAreOpened() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://scan.example.com/"));
        // An activity built with a VIEW intent loads the intent's data URI in its first tab.
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        assertEquals("http://scan.example.com/", shadowOf(opened.currentWebView).getLastLoadedUrl());

        // Request code 0 with RESULT_OK takes the URL from EXTRA_ID_URL. Request code 8 with
        // result code 8, on the next call, takes it from VideoUrl instead.
        activity.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("EXTRA_ID_URL", "http://mark.example.com/"));
        assertEquals("http://mark.example.com/", tab().getLastLoadedUrl());
        activity.onActivityResult(8, 8, new Intent().putExtra("VideoUrl", "http://video.example.com/1"));
        assertEquals("http://video.example.com/1", tab().getLastLoadedUrl());
    }

    // C5: a page's favicon is stored on its history row.
    @Test
    public void faviconIsSavedToTheHistoryRow() throws Exception {
        activity.currentWebView.loadUrl("http://icon.example.com/");
        // The title comes first, so a history row exists for the icon to be stored on.
        chrome().onReceivedTitle(activity.currentWebView, "Icon");
        chrome().onReceivedIcon(activity.currentWebView, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        byte[] favicon = null;
        // The favicon blob is not there at once, so the first history row is polled up to 50
        // times, 20 ms apart.
        for (int i = 0; i < 50 && favicon == null; i++) {
            Thread.sleep(20);
            Cursor history = BookmarkProvider.getHistory(activity.getContentResolver());
            history.moveToFirst();
            favicon = history.getBlob(history.getColumnIndex("favicon"));
            history.close();
        }
        assertNotNull(favicon);
    }
}
