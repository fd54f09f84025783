/*
 * Builds MainActivity for its content resolver and its tab, then SettingActivityPrivacy. It seeds
 * a cookie, a history entry and a bookmark, then taps the clear-cookies and clear-history rows.
 * Each clear runs while progressDialog shows, so waitForDismiss pumps the main looper until it
 * closes before the results are checked.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.os.Environment;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.providers.BookmarkProvider;
import com.dalvilix.Browsser720.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityPrivacyTest {

    // F2: the clear rows remove the cookies and the history, keep the bookmarks and clear the tab's history.
    @Test
    public void clearRowsRemoveCookiesAndHistory() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The resolver from MainActivity serves the BookmarkProvider calls below; the tab checked
        // at the end is the first entry of DownloadController.getWebViews().
        ContentResolver cr = Robolectric.buildActivity(MainActivity.class).setup().get().getContentResolver();
        SettingActivityPrivacy privacy = Robolectric.buildActivity(SettingActivityPrivacy.class).setup().get();
        CookieManager.getInstance().setCookie("http://a.example/", "k=v");
        BookmarkProvider.updateHistory(cr, "A", "http://a.example/");
        BookmarkProvider.addBookmark(cr, "B", "http://b.example/");

        privacy.findViewById(R.id.clear_cookies_settings).performClick();
        waitForDismiss(privacy);
        assertNull(CookieManager.getInstance().getCookie("http://a.example/"));

        privacy.findViewById(R.id.clear_history_settings).performClick();
        waitForDismiss(privacy);
        // History and bookmarks go through the same provider, so clearing history must still leave
        // exactly the 1 bookmark added above.
        assertEquals(0, BookmarkProvider.getHistory(cr).getCount());
        assertEquals(1, BookmarkProvider.getBookmarks(cr).getCount());
        WebView tab = (WebView) DownloadController.getInstance().getWebViews().get(0);
        assertTrue(shadowOf(tab).wasClearHistoryCalled());
    }

    /**
     * Gives up after 100 rounds of 20 ms, about 2 s, without failing; the assertions that follow
     * report a clear that didn't finish.
     */
    private static void waitForDismiss(SettingActivityPrivacy privacy) throws InterruptedException {
        for (int i = 0; i < 100 && privacy.progressDialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
