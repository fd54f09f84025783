/*
 * An Activity that builds its layout in code: a full-screen WebView with a ProgressBar and a
 * TextView both centred over it. It then loads the URL passed in the intent extra EXTRA_URL.
 * ProgressWebChromeClient is given this activity, and progressBar and pbtext are package-visible
 * so they can be reached from outside the class.
 */
package com.talnolix.cp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** An ad's page, with the loading progress in the middle. */
public class QuMiActivity extends Activity {

	public static final String EXTRA_URL = "url";

	WebView webView;
	View progressBar;
	TextView pbtext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout root = new RelativeLayout(this);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new ProgressWebChromeClient(this, this));
		// The WebView is added first, so the bar and the text added after it draw on top.
		root.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		progressBar = new ProgressBar(this);
		RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		barParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		root.addView(progressBar, barParams);

		pbtext = new TextView(this);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		root.addView(pbtext, textParams);

		setContentView(root);
		// The starting intent must carry the page URL under EXTRA_URL.
		webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
	}
}
