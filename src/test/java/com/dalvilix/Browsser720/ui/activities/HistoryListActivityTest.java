/*
 * Feeds two page loads and their titles through MainActivity's WebChromeClient. It then opens
 * HistoryListActivity to check that both pages are listed with the newest first, and that tapping
 * a row returns that row's URL in the result intent.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryListActivityTest {

    // D2: pages browsed in the tab are listed, the latest first; a tapped row returns its URL.
    @Test
    public void browsedPagesAreListedLatestFirst() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow web view fetches nothing, so onReceivedTitle is called by hand after each
        // loadUrl, with the title for the URL just loaded.
        WebChromeClient chrome = shadowOf(main.currentWebView).getWebChromeClient();
        main.currentWebView.loadUrl("http://first.example.com/");
        chrome.onReceivedTitle(main.currentWebView, "First");
        main.currentWebView.loadUrl("http://second.example.com/");
        chrome.onReceivedTitle(main.currentWebView, "Second");

        HistoryListActivity history = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        // Row 0 is "Second", so row 1 is the first page, and its URL is what the tap returns under
        // EXTRA_ID_URL.
        assertEquals(2, history.getListView().getCount());
        TextView title = (TextView) history.getListAdapter().getView(0, null, history.getListView())
                .findViewById(R.id.BookmarkRow_Title);
        assertEquals("Second", title.getText().toString());

        shadowOf(history.getListView()).performItemClick(1);
        assertEquals("http://first.example.com/", shadowOf(history).getResultIntent().getStringExtra("EXTRA_ID_URL"));
    }
}
