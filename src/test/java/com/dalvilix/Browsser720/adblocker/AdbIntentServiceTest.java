/*
 * Builds MainActivity and runs AdbIntentService's onHandleIntent directly so the bundled filter
 * list loads on the test thread. It then probes the first tab's WebViewClient, where a non-null
 * response from shouldInterceptRequest means blocked and null means let through. The second test
 * loads a small list into AdbFilterList from memory and matches URLs against it.
 */
package com.dalvilix.Browsser720.adblocker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.webkit.WebViewClient;

import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.model.UrlListStore;
import com.dalvilix.Browsser720.ui.activities.MainActivity;
import com.dalvilix.Browsser720.ui.components.CustomWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;

/** Ad blocking (C2): the service loads the bundled list, and a tab refuses what it names. */
@RunWith(RobolectricTestRunner.class)
public class AdbIntentServiceTest {

    @Test
    public void tabRefusesListedRequestsExceptOnWhitelistedSites() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onHandleIntent is called directly with null instead of starting the service, so loading
        // finishes before the next line.
        Robolectric.buildIntentService(AdbIntentService.class, activity.getIntent()).get().onHandleIntent(null);
        // The first web view registered with DownloadController is the tab under test.
        CustomWebView tab = (CustomWebView) DownloadController.getInstance().getWebViews().get(0);
        WebViewClient client = shadowOf(tab).getWebViewClient();

        // Starting a page gives the tab its current site, which is the host the whitelist step
        // later adds.
        client.onPageStarted(tab, "http://news.example.org/", null);
        assertNotNull(client.shouldInterceptRequest(tab, "http://ads.example.com/banner.js"));
        assertNull(client.shouldInterceptRequest(tab, "http://news.example.org/app.js"));

        UrlListStore loader = new UrlListStore(activity);
        loader.open();
        loader.addWhiteListUrl("news.example.org");
        loader.close();
        // The whitelist entry is written to the store, and resetWhiteListUrls makes
        // DownloadController pick it up, so the same client now lets the listed ad request
        // through.
        DownloadController.getInstance().resetWhiteListUrls();
        assertNull(client.shouldInterceptRequest(tab, "http://ads.example.com/banner.js"));
    }

    // A "/.../" rule is a regex, and a keyword rule also blocks a URL written in capitals.
    @Test
    public void listTakesRegexRulesAndMatchesKeywordsInAnyCase() {
        AdbFilterList list = new AdbFilterList();
        // The list holds a header comment line, a regex rule between slashes and a wildcard rule;
        // the second URL differs from the wildcard rule only in capital letters.
        list.load(new ByteArrayInputStream("! Version: 1\n/banner\\d+\\.gif/\n/adimages/*.gif\n".getBytes()));
        assertNotNull(list.match("http://news.example.org/img/banner12.gif", "IMAGE", "news.example.org", 0));
        assertNotNull(list.match("http://news.example.org/AdImages/top.gif", "IMAGE", "news.example.org", 0));
    }
}
