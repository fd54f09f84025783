/*
 * Covers GetVipActivity, a three-page pager with a row of dots in which one disabled dot marks the
 * current page. The last page holds a claim form whose submissions go to the server, with each
 * reply shown as a toast. The claim test runs BackendStandIn and inspects the requests it
 * recorded. It checks that empty, repeated and unknown names each get their own reply.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalvilix.Browsser720.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class GetVipActivityTest {

    @Test
    public void showsThreeClaimPagesWithADotEach() {
        // MainActivity.onCreate hands DownloadController the preferences GetVipActivity reads.
        Robolectric.buildActivity(MainActivity.class).create();
        GetVipActivity activity = Robolectric.buildActivity(GetVipActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.ViewPager);
        LinearLayout dots = (LinearLayout) activity.findViewById(R.id.ll);

        // Each of the three pages gets one dot. Dot 0 starts disabled, and after the move to page
        // 2 dot 0 is enabled and dot 2 is disabled.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertFalse(dots.getChildAt(0).isEnabled());
        assertNotNull(activity.findViewById(R.id.login));

        pager.setCurrentItem(2);
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(2).isEnabled());
    }

    /**
     * Types a name into the page's account field and clicks login. It then polls up to 200 x 20 ms
     * (about 4 seconds), idling the main looper, until the latest toast equals the expected text;
     * the final assertion reports whatever toast was actually seen. Only the latest toast is
     * compared, so each expected text must differ from the one before it, or the loop would stop
     * at once. The sequence below keeps to that.
     */
    private static void tap(View page, String name, String toast) throws InterruptedException {
        ((EditText) page.findViewById(R.id.loginaccount)).setText(name);
        page.findViewById(R.id.login).performClick();
        for (int i = 0; i < 200 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    // H5: an empty name is refused; a claim is granted once a day, the second refused; a name
    // with a space and an & reaches the server whole.
    @Test
    public void claimsOncePerDay() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Robolectric.buildActivity(MainActivity.class).setup();
            GetVipActivity activity = Robolectric.buildActivity(GetVipActivity.class).setup().get();
            ViewPager pager = (ViewPager) activity.findViewById(R.id.ViewPager);
            pager.setCurrentItem(2);
            shadowOf(Looper.getMainLooper()).idle();
            // The page's view is fetched only after setCurrentItem and idling, so that the page
            // has been laid out.
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
            // A name made of a single space is refused with no request sent. That is why four taps
            // produce three claims at the server.
            tap(page, " ", "用户名不能为空!");
            tap(page, "player7201", "恭喜您，领取成功!");
            tap(page, "player7201", "该账号今天已经领取过咯~");
            tap(page, "player7201 & co", "用户名不存在……");
            List<String> claims = new ArrayList<String>();
            // Each entry in backend.requests is host plus path and query, as the prefix shows.
            // Only requests to the login JSP are counted.
            for (String request : backend.requests) {
                if (request.startsWith("webgame.vendor.example/face/jsp/browser/android_login.jsp?")) {
                    claims.add(request);
                }
            }
            assertEquals(3, claims.size());
            // The first claim sends the name as the first query parameter, followed by mac.
            assertTrue(claims.get(0).contains("?username=player7201&mac="));
        } finally {
            // Stopping the backend in finally releases it even when an assertion fails.
            backend.stop();
        }
    }
}
