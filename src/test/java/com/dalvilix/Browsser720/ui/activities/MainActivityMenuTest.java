/*
 * Uses MainActivity's grid menu, panel switches, full-screen bubble, voice input, page options,
 * claim dialog, QQ share and exit prompt by clicking and touching its views. Each test starts
 * BackendStandIn and a fresh MainActivity, and stops the backend afterwards. The helpers open the
 * grid menu and pick an item by position, load a page so the home page is hidden, and send single
 * touch events. idle() runs whatever the main looper has queued, which most assertions need after
 * a click.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.ui.fragments.FeedbackFragmentActivity;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.talnolix.cp.QMCPConnect;
import com.tencent.tauth.Tencent;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendStandIn;

/** The main screen's menus, bars and dialogs, used as a person uses them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityMenuTest {
    private BackendStandIn backend;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend = BackendStandIn.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the shadow of currentWebView, which records the last loaded URL and whether the
     * cache and history were cleared.
     */
    private ShadowWebView tab() {
        return shadowOf(activity.currentWebView);
    }

    /**
     * Loads a URL on the backend's host and calls showHomePage(false), so the menu actions see a
     * page rather than the home screen.
     */
    private void openPage() {
        activity.currentWebView.loadUrl("http://www.browser.example/download/readme.txt");
        activity.showHomePage(false);
    }

    /**
     * Opens the popup from the toolbar's menu button and takes the latest popup window from the
     * application shadow. It builds the view for the grid item at position through the adapter and
     * clicks it, using position as the id as well. After idling, the popup must have closed.
     */
    private void menuAction(int position) {
        activity.toolbar.findViewById(R.id.menu_btn).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.gdi_grid);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
        assertFalse(popup.isShowing());
    }

    /**
     * Sends one MotionEvent at (5, 5), with the down time equal to the event time and no meta
     * state. Because only the given action is sent, a press needs separate calls for down and up.
     */
    private void tap(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    // B8: the grid menu's actions (feedback, page info) and B9: find in page.
    @Test
    public void gridMenuOpensFeedbackPageInfoAndFindBar() {
        // The positions used in this class are: 7 feedback, 2 find in page, 1 page info, 3 page
        // options and 6 share, as the assertions after each call show.
        menuAction(7);
        assertEquals(FeedbackFragmentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With no page loaded, position 2 only shows a hint toast. After openPage the same
        // position shows the find bar.
        menuAction(2);
        assertEquals("您可以在具体网页上快速查找您输入的关键字", ShadowToast.getTextOfLatestToast());
        openPage();
        menuAction(1);
        // The page-info dialog's message must be the URL that openPage loaded.
        assertEquals(activity.currentWebView.getUrl(), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        menuAction(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.find_bar).getVisibility());
        // find_next stays disabled until the input holds text.
        assertFalse(activity.findViewById(R.id.find_next).isEnabled());
        ((EditText) activity.findViewById(R.id.find_input)).setText("test");
        assertTrue(activity.findViewById(R.id.find_next).isEnabled());
    }

    // B10: the panels' switches are stored, applied and shown in their state; the second panel
    // swaps the dots.
    @Test
    public void panelSwitchesAreStoredAndApplied() {
        activity.toolbar.findViewById(R.id.panel_btn).performClick();
        idle();
        ((ViewPager) activity.findViewById(R.id.menu_pager)).setCurrentItem(1);
        idle();
        // Turning the panel pager to page 1 switches menuBarOne's drawable to menu_bar_two.
        assertEquals(R.drawable.menu_bar_two, shadowOf(activity.menuBarOne.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.menu_night_ll).performClick();
        // The first night click sets screen brightness to 0, hides menuBar and shows the pressed
        // icon. The second click restores the icon and the type_color text colour.
        assertEquals(0f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(View.GONE, activity.menuBar.getVisibility());
        ImageView night = (ImageView) activity.findViewById(R.id.menu_night_img);
        assertEquals(R.drawable.kui_menubar_night_p, shadowOf(night.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.menu_night_ll).performClick();
        assertEquals(R.drawable.kui_menubar_night, shadowOf(night.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getResources().getColor(R.color.type_color),
                ((TextView) activity.findViewById(R.id.menu_night_tv)).getCurrentTextColor());
        activity.findViewById(R.id.menu_nullimg_ll).performClick();
        Dialog noImage = ShadowDialog.getLatestDialog();
        // The no-image item opens a dialog whose img_no_tv entry turns off automatic image loading
        // on the current tab.
        noImage.findViewById(R.id.img_no_tv).performClick();
        assertFalse(activity.currentWebView.getSettings().getLoadsImagesAutomatically());
        activity.findViewById(R.id.menu_full_ll).performClick();
        assertTrue(activity.isFullScreen);
    }

    // B11: in full screen a touch on the top bar gives way to the bubble, whose tap brings the bars
    // back; lifting the finger opens the search box.
    @Test
    public void barsHideForTheBubbleAndTheSearchBoxOpens() {
        // The full-screen preference is committed through prefsEditor before any touch, so the
        // touch handling reads it as true.
        activity.prefsEditor.putBoolean("GeneralFullScreen", true).commit();
        View title = activity.findViewById(R.id.url_title);
        // A down on the title hides the top bar and shows floatingButton. A down and an up on the
        // bubble bring the toolbar back and hide the bubble.
        tap(title, MotionEvent.ACTION_DOWN);
        assertEquals(View.GONE, activity.getTopBar().getVisibility());
        assertEquals(View.VISIBLE, activity.floatingButton.getVisibility());
        tap(activity.floatingButton, MotionEvent.ACTION_DOWN);
        tap(activity.floatingButton, MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        assertEquals(View.GONE, activity.floatingButton.getVisibility());
        tap(title, MotionEvent.ACTION_UP);
        // idleFor advances the main looper clock by 400 ms, so work the title's up event posted
        // with a delay runs. The search layout is only checked after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, activity.searchLayout.getVisibility());
    }

    // B12: the recognised words go into the address bar and open; F5: the voice settings reach the recogniser.
    @Test
    public void voiceInputOpensTheRecognisedAddress() {
        idle();
        assertTrue(activity.findViewById(R.id.yuyinbtn).isEnabled());
        // The voice settings are written to the app's shared preferences before the button is
        // clicked, and the assertions show they are read when the recogniser starts.
        activity.getSharedPreferences("com.dalvilix.Browsser720", Context.MODE_PRIVATE).edit()
                .putString("iat_accent_preference", "cantonese").putBoolean("iat_punc_preference", false).commit();
        // Sets the words the recogniser dialog returns. recognise(null) at the end clears them for
        // later tests.
        RecognizerDialog.recognise("m.example.com");
        activity.findViewById(R.id.yuyinbtn).performClick();
        idle();
        assertEquals("cantonese", activity.recognizer.parameters.get("accent"));
        // Setting iat_punc_preference to false must reach the recogniser as "0" under asr_ptt.
        assertEquals("0", activity.recognizer.parameters.get("asr_ptt"));
        assertEquals("m.example.com", activity.urlInput.getText().toString());
        assertEquals("http://m.example.com", tab().getLastLoadedUrl());
        RecognizerDialog.recognise(null);
    }

    // B14: the page options clear the tab's browsing data.
    @Test
    public void pageOptionsClearBrowsingData() {
        openPage();
        menuAction(3);
        // The clear-data option must clear both the cache and the history of the tab, and close
        // the options dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.option_clear_data).performClick();
        assertTrue(tab().wasClearCacheCalled());
        assertTrue(tab().wasClearHistoryCalled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // B16: the home options' claim, sent with the account name and answered by the server.
    @Test
    public void claimFromTheHomeOptionsIsAnswered() throws Exception {
        menuAction(3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        Dialog claim = ShadowDialog.getLatestDialog();
        ((TextView) claim.findViewById(R.id.user_vs_account)).setText("player7202");
        claim.findViewById(R.id.dialog_ok).performClick();
        // Polls up to 200 x 25 ms (about 5 seconds), idling each time, until the expected toast
        // appears.
        for (int i = 0; i < 200 && !"恭喜您，领取成功!".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals("恭喜您，领取成功!", ShadowToast.getTextOfLatestToast());
    }

    // H3 and B17: a QQ share from the grid menu; BACK on the home page asks, and yes closes the browser.
    @Test
    public void shareToQqAndExitFromTheHomePage() throws Exception {
        openPage();
        menuAction(6);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        idle();
        assertEquals(activity.getString(R.string.share_can), ShadowToast.getTextOfLatestToast());

        // Waits up to 200 x 25 ms for QMCPConnect.popReady to become true. The loop asserts
        // nothing itself.
        for (int i = 0; i < 200 && !QMCPConnect.popReady; i++) {
            Thread.sleep(25);
        }
        activity.goHome();
        // On the home page, BACK must bring up the exit dialog rather than navigate.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Clicking this view in the exit dialog and idling must leave the activity finishing.
        exit.findViewById(1789535550).performClick();
        idle();
        assertTrue(activity.isFinishing());
        Tencent.sendShares(false);
    }
}
