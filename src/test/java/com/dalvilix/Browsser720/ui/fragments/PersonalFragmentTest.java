/*
 * Drives the personal screen's login dialog under Robolectric. QQ and WeChat logins must end with
 * the user's name shown and set as the push alias, the Weibo button must only show a hint, and
 * logout must clear the login. Each test starts BackendStandIn and sets up MainActivity first;
 * @After stops the backend and clears the static QQ and WeChat sign-ins. openAndClick builds the
 * screen, opens the dialog and taps one button, then awaitUser polls until the name appears. The
 * alias is read from the static field of f.
 */
package com.dalvilix.Browsser720.ui.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.ui.activities.MainActivity;
import com.dalvilix.Browsser720.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import backend.BackendStandIn;
import cn.jpush.android.b.f;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private BackendStandIn backend;
    private ActivityController<PersonalFragment> screen;
    private PersonalFragment p;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void stop() {
        backend.stop();
        // signInAs and signInWith are called on their classes, so what a test set is static;
        // passing nulls undoes it so it cannot carry into the next test.
        Tencent.signInAs(null, null, null);
        WXAPIFactory.signInWith(null);
    }

    private void openAndClick(int dialogId) {
        // screen is kept so that the WeChat test can pause and resume this same screen.
        p = (screen = Robolectric.buildActivity(PersonalFragment.class).setup()).get();
        p.findViewById(R.id.qqlogin).performClick();
        ShadowDialog.getLatestDialog().findViewById(dialogId).performClick();
    }

    private void awaitUser(String name) throws InterruptedException {
        // Polls at most 200 times at 20 ms, about 4 s, and idles the main looper each round so
        // that results posted from other threads reach the name view. On a timeout the assertion
        // below fails and shows the name that is there.
        for (int i = 0; i < 200 && !name.equals(p.usernameText.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(name, p.usernameText.getText().toString());
        assertTrue(p.isLoggedIn());
    }

    @Test
    public void qqLoginShowsUserAndSetsAlias() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // The package named com.tencent.mobileqq is registered with Robolectric's package manager
        // before the screen is built, so a check for the QQ app made during the login finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        Tencent.signInAs("QQ-OPENID-7201", "QQ-TOKEN-7201", "http://www.videosite.example/browser/images/zongyi.png");
        openAndClick(R.id.qq_login);
        awaitUser("企鹅用户7201");
        assertEquals("企鹅用户7201", f.alias);
        // The avatar from the URL given to signInAs may arrive after the name, so headerBitmap is
        // awaited on its own in the same way.
        for (int i = 0; i < 200 && p.headerBitmap == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(p.headerBitmap);
    }

    @Test
    public void weChatCodeThroughEntryLogsIn() throws Exception {
        WXAPIFactory.signInWith("WX-CODE-7201");
        openAndClick(R.id.wx_login);
        // The login starts an activity, and its intent is handed to WXEntryActivity. The screen is
        // then paused and resumed, as a return from WeChat would do, before the name is awaited.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(p).getNextStartedActivity()).setup();
        screen.pause().resume();
        awaitUser("微信用户7201");
    }

    @Test
    public void weiboCancelShowsHint() {
        openAndClick(R.id.login_button_style2);
        // light text on the button's red art
        assertEquals(Color.WHITE, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.login_button_style2)).getCurrentTextColor());
        assertEquals(p.getString(R.string.personal_wblogin_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsState() {
        // A stored touk value makes the screen start logged in, so the exit button has a login to
        // clear.
        DownloadController.getInstance().getPreferences().edit().putString("touk", "t").commit();
        p = Robolectric.buildActivity(PersonalFragment.class).setup().get();
        p.findViewById(R.id.personal_exit).performClick();
        assertFalse(p.isLoggedIn());
        assertEquals("", f.alias);
        assertTrue(p.isFinishing());
    }
}
