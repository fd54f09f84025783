/*
 * Opens QuMiActivity with a page in EXTRA_URL and calls its WebChromeClient's onProgressChanged by
 * hand. This checks the progress text, its colour, and when the text and the bar are hidden.
 */
package com.talnolix.cp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuMiActivityTest {

    // J2: the ad's page loads with the progress in figures, coloured by how far it got, gone when done.
    @Test
    public void showsTheLoadingProgress() {
        String page = "http://cfg.adsdk.example/pages/xingkong.html";
        QuMiActivity a = Robolectric.buildActivity(QuMiActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QuMiActivity.class).putExtra(QuMiActivity.EXTRA_URL, page)).setup().get();
        assertEquals(page, shadowOf(a.webView).getLastLoadedUrl());
        WebChromeClient chrome = shadowOf(a.webView).getWebChromeClient();
        // Each pair is a progress value and its expected colour: 10 is red, 30 gray, 80 green.
        // These three do not fix where one colour ends and the next begins.
        int[][] steps = {{10, Color.RED}, {30, Color.GRAY}, {80, Color.GREEN}};
        for (int[] step : steps) {
            chrome.onProgressChanged(a.webView, step[0]);
            assertEquals(step[0] + "%", a.pbtext.getText().toString());
            assertEquals(step[1], a.pbtext.getCurrentTextColor());
        }
        // At 100 both views become INVISIBLE rather than GONE, so they keep their space in the
        // layout.
        chrome.onProgressChanged(a.webView, 100);
        assertEquals(View.INVISIBLE, a.pbtext.getVisibility());
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
    }
}
