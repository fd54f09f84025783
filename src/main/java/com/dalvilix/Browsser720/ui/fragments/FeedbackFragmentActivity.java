/*
 * Collects a feedback form (issue text, phone, QQ, email), posts it with Volley, and then swaps
 * the form for a thank-you panel. onCreate styles the window and inflates the layout. It then runs
 * initViews before bindClickListeners, because the listeners are attached to views that initViews
 * looks up. Click handling is delegated to small listener classes that each receive this activity.
 * submit validates the fields and hands them to sendFeedback, which builds the POST and queues it
 * on the activity's own request queue.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.utils.StatusBarTinter;
import com.dalvilix.Browsser720.utils.StorageUtils;
import com.dalvilix.Browsser720.volley.ParamRequest;

import java.util.HashMap;
import java.util.Map;

public class FeedbackFragmentActivity extends android.support.v4.app.FragmentActivity implements
		View.OnCreateContextMenuListener {

	/**
	 * Set to this activity in initViews; submit uses it for its toasts, so submit must not run
	 * before initViews.
	 */
	private Context context;

	RelativeLayout feedbackLayout;
	RelativeLayout detailsLayout;
	TextView backInfoTv;

	private RelativeLayout thankYouLayout;

	private TextView detailsTv, submitTv, backTv, finishTv;

	private EditText issueEt, phoneEt, qqEt, emailEt;

	private SharedPreferences prefs;
	/**
	 * Read once from the shared preferences in initViews and sent as the name parameter, so a
	 * preference change made while this screen is open is not picked up.
	 */
	private String username;

	// Network
	private com.android.volley.RequestQueue requestQueue;
	/**
	 * Holds the most recently built request; each sendFeedback call replaces it.
	 */
	private ParamRequest feedbackRequest;
	private com.android.volley.Response.Listener responseListener;
	private com.android.volley.Response.ErrorListener errorListener;

	/**
	 * The success and error listeners are created with the activity object, so they exist before
	 * any request is built in sendFeedback.
	 */
	public FeedbackFragmentActivity() {
		responseListener = new FeedbackSuccessListener(this);
		errorListener = new FeedbackErrorListener(this);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setStatusBarTint(boolean status) {
		// Does nothing when status is false; onCreate calls it with true only on KitKat or later,
		// which is the level the TargetApi annotation names.
		if (status) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			StatusBarTinter tinter = new StatusBarTinter(this);
			tinter.setStatusBarTintEnabled(true);
			tinter.setStatusBarTintResource(R.color.state_bar_size_color);
			tinter.setStatusBarDarkMode(true, this);
		}
	}

	private void initViews() {
		context = FeedbackFragmentActivity.this;
		// Each time initViews runs it builds a separate Volley queue rather than sharing one
		// across screens.
		requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);

		detailsTv = (TextView) findViewById(R.id.details_tv);
		submitTv = (TextView) findViewById(R.id.submit_tv);
		backTv = (TextView) findViewById(R.id.back_tv);
		finishTv = (TextView) findViewById(R.id.finish_tv);
		backInfoTv = (TextView) findViewById(R.id.back_info_tv);

		issueEt = (EditText) findViewById(R.id.issue_et);
		phoneEt = (EditText) findViewById(R.id.phone_et);
		qqEt = (EditText) findViewById(R.id.qq_et);
		emailEt = (EditText) findViewById(R.id.email_et);

		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback_layout);
		detailsLayout = (RelativeLayout) findViewById(R.id.details_layout);
		thankYouLayout = (RelativeLayout) findViewById(R.id.thank_you_layout);

		prefs = DownloadController.getInstance().getPreferences();
		username = prefs.getString("username", "");
	}

	private void bindClickListeners() {
		submitTv.setOnClickListener(new FeedbackSubmitListener(this));
		detailsTv.setOnClickListener(new FeedbackShowDetailsListener(this));
		backTv.setOnClickListener(new FeedbackBackToFormListener(this));
		finishTv.setOnClickListener(new FeedbackFinishClickListener(this));
	}

	/**
	 * The checks run in order and only the first failure is reported: an empty issue, then a phone
	 * value for which StorageUtils.isFlagOff returns true, then a QQ value shorter than 6
	 * characters. For example, an issue of "slow" with QQ "12345" stops at the third check,
	 * because its length of 5 is below 6. Email is passed on without a check.
	 */
	final void submit() {
		String strIssue = issueEt.getText().toString();
		String strPhone = phoneEt.getText().toString();
		String strQQ = qqEt.getText().toString();
		String strEmail = emailEt.getText().toString();

		if (strIssue.isEmpty()) {
			Toast.makeText(context, R.string.issue, Toast.LENGTH_LONG).show();
		} else if (StorageUtils.isFlagOff(strPhone)) {
			Toast.makeText(context, R.string.phone, Toast.LENGTH_SHORT).show();
		} else if (strQQ.length() < 6) {
			Toast.makeText(context, R.string.qq, Toast.LENGTH_SHORT).show();
		} else {
			sendFeedback(strIssue, strPhone, strQQ, username, strEmail);
		}
	}

	public void sendFeedback(String strIssue, String strPhone, String strQQ,
			String strNickName, String strEmail) {
		String url = "http://www.feedback.example/browser/root/phone/feed.jsp";
		// Form values map to the server's field names: the issue text goes under connect and the
		// nickname under name, and state and type are sent as fixed values on every call.
		Map<String, String> params = new HashMap<String, String>();
		params.put("connect", strIssue);
		params.put("qq", strQQ);
		params.put("phone", strPhone);
		params.put("name", strNickName);
		params.put("email", strEmail);
		params.put("state", "3");
		params.put("type", "1");

		feedbackRequest = new ParamRequest(Request.Method.POST, url,
				params, responseListener, errorListener);
		requestQueue.add(feedbackRequest);

		// The form is replaced by the thank-you panel as soon as the request is queued, without
		// waiting for either response listener.
		feedbackLayout.setVisibility(View.GONE);
		thankYouLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * overridePendingTransition is called right after finish so the zoom animations apply to this
	 * closing transition.
	 */
	public void exitActivity() {
		this.finish();
		this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setStatusBarTint(true);
		}
		SharedPreferences settings = DownloadController.getInstance()
				.getPreferences();
		// The fullscreen and night-mode settings are read from the DownloadController preferences
		// each time the activity is created.
		boolean fullScreen = settings.getBoolean("GeneralFullScreen", false);
		if (fullScreen) {
			// 取消状态栏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.feedback_activity);
		// initViews needs the inflated layout for its findViewById calls, and bindClickListeners
		// needs the views that initViews assigns, so this order matters.
		initViews();
		bindClickListeners();

		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		boolean isNight = DownloadController.getInstance().getPreferences()
				.getBoolean("NightSettings", false);
		if (isNight) {
			// A brightness of 0 dims the window to its lowest level, while -1 in the other branch
			// hands brightness back to the system setting.
			lp.screenBrightness = 0f; /* 夜间模式 */
		} else {
			lp.screenBrightness = -1f; /* 白天模式 */
		}
		getWindow().setAttributes(lp);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down half of a back press calls exitActivity; the event is still passed on
		// to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				exitActivity();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
