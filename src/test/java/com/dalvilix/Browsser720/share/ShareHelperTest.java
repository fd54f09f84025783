/*
 * Before each test, starts the backend and a MainActivity and wraps the activity in a ShareHelper;
 * after each test, resets Tencent.sendShares and stops the backend. shareAndClaim shares a page
 * through the logo_qq choice, types a name into the latest dialog and presses OK. It then polls up
 * to 200 rounds of 20 ms, idling the main looper each time, until the latest toast matches the
 * expected text. The logo_wechatmoments test checks the request recorded in
 * WXAPIFactory.lastRequest.
 */
package com.dalvilix.Browsser720.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.ui.activities.MainActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private static final String PAGE = "http://www.browser.example/page.html";
    private BackendStandIn backend;
    private ShareHelper helper;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        helper = new ShareHelper(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @After
    public void tearDown() {
        // sendShares is static, so it is set back to false for tests that do not set it
        // themselves.
        Tencent.sendShares(false);
        backend.stop();
    }

    private void shareAndClaim(String name, String toast) throws InterruptedException {
        helper.share(new ShareContent("页面", PAGE), R.drawable.logo_qq);
        // The claim dialog must be the latest dialog, the one opened by the share.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.user_vs_account)).setText(name);
        dialog.findViewById(R.id.dialog_ok).performClick();
        for (int i = 0; i < 200 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    // H3: a QQ share sent opens the claim dialog; the name entered claims the day's reward, and
    // one with a space and an & reaches the server whole; a failed request closes the wait.
    @Test
    public void qqShareClaimsTheReward() throws Exception {
        Tencent.sendShares(true);
        shareAndClaim("player7201", "恭喜您，领取成功!");
        // The name appears unchanged in the request's username parameter.
        assertTrue(backend.requests.toString().contains("login.example/face/jsp/browser/android_login_share.jsp?username=player7201&mac="));
        shareAndClaim("player7201 & co", "用户名不存在……");
        // The third claim, after this property change, expects the network-failure toast and then
        // a closed dialog.
        System.setProperty("http.proxyPort", "1");
        shareAndClaim("player7201", "网络连接失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void weChatMomentsShareSendsThePage() {
        helper.share(new ShareContent("页面", PAGE), R.drawable.logo_wechatmoments);
        // lastRequest holds the request the share sent; the cast expects a SendMessageToWX.Req
        // with the timeline scene and the page as its web page URL.
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(PAGE, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }
}
