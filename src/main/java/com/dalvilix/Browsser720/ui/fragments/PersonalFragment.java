/*
 * Shows the personal center screen: either a login panel or the signed-in user's name and avatar,
 * plus entries that open bookmarks, downloads, settings, feedback, a map and a video list.
 * Signed-in state depends only on whether the "touk" preference is non-empty; isLoggedIn reads it
 * and logout clears it. QQ login runs tencent.login with this activity as its listener. onComplete
 * then stores the token on tencent and posts openid, token and a signature to the server, and
 * handleQqLoginResponse reads the reply. WeChat login sends an auth request, and on a later
 * onResume any code found in BrowserConstants.wxAuthCode is posted. Weibo login is handed to the
 * LoginButton inside the login dialog.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.ui.activities.BookmarksListActivity;
import com.dalvilix.Browsser720.ui.activities.LocationMapActivity;
import com.dalvilix.Browsser720.ui.activities.settings.SettingActivity;
import com.dalvilix.Browsser720.ui.components.RoundImageView;
import com.dalvilix.Browsser720.utils.Global;
import com.dalvilix.Browsser720.utils.BrowserConstants;
import com.dalvilix.Browsser720.utils.ConnectionUtils;
import com.dalvilix.Browsser720.utils.Logger;
import com.dalvilix.Browsser720.utils.NetworkUtils;
import com.dalvilix.Browsser720.utils.StatusBarTinter;
import com.dalvilix.Browsser720.utils.StorageUtils;
import com.dalvilix.Browsser720.view.LoginButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
@SuppressLint("ValidFragment")
public class PersonalFragment extends FragmentActivity implements View.OnClickListener,IUiListener{
	Context context;
	/**
	 * touk and username are set from the server reply in handleQqLoginResponse when the result is
	 * 200. They are fields, separate from the "touk" preference that isLoggedIn reads.
	 */
	String touk;
	String headerUrl;
	String username;
	private TextView exitButton;
	RoundImageView headerImage;
	private com.dalvilix.Browsser720.volley.ParamRequest loginRequest;
	public PersonalFragment(){}
	private View.OnClickListener clickListener;
	private LoginButton loginButton;
	/**
	 * Weibo callback given to each dialog's LoginButton in showLoginDialog.
	 */
	private PersonalWeiboLoginListener loginCallback=new PersonalWeiboLoginListener(this);
	private TextView qqLoginButton;
	private com.sina.weibo.sdk.auth.AuthInfo weiboAuth;
	/**
	 * The wxApi and tencent passed in here are replaced in onCreate by initWeChat and initTencent.
	 */
	@SuppressLint("ValidFragment")
	public PersonalFragment(IWXAPI wxApi, Tencent tencent, View.OnClickListener clickListener){
		this.wxApi=wxApi;
		this.tencent=tencent;
		this.clickListener=clickListener;
	}
	private void initTencent() {
		// The QQ app id comes from resources, and the application context is used rather than the
		// activity.
		tencent=Tencent.createInstance(this.getResources().getString(R.string.qq_appid), this.getApplicationContext());
	}
	private void initWeChat(){
		// The API object is registered under the same id that sendReq later uses. onResume calls
		// this again, so wxApi is rebuilt every time the screen comes back.
		wxApi=WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID",false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}
	/**
	 * Toggles between the login panel and the info panel. When logged in, it shows the "username"
	 * preference and loads the avatar; the exit button is visible only in that state.
	 */
	void updateLoginState(Boolean isLogin){
		if(isLogin){
			loginLayout.setVisibility(View.GONE);
			infoLayout.setVisibility(View.VISIBLE);
			usernameText.setText(prefs.getString("username", ""));
			loadHeader();
			exitButton.setVisibility(View.VISIBLE);
		}else{
			loginLayout.setVisibility(View.VISIBLE);
			infoLayout.setVisibility(View.GONE);
			exitButton.setVisibility(View.GONE);
		}
	}
	
	public void applyTransition(){
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 8 is the video list started in onFollowClick. When that list returns result
		// 8, the same intent is passed up to this screen's caller with result 8 and this screen
		// closes.
		if (requestCode==8&&resultCode==8) {
			data.putExtra("VideoUrl", data.getStringExtra("VideoUrl"));
			setResult(8, data);
			finish();
			applyTransition();
		}
		// Every result, including the video one, is forwarded to the LoginButton of the most
		// recently shown dialog, if any dialog was ever shown.
		if(loginButton!=null&&loginButton instanceof LoginButton){
			loginButton.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	public void onCancel() {
		onQqLoginCancel();
	}
	SharedPreferences prefs;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navigate_exit:
			finish();
			break;
		case R.id.qqlogin:
			showLoginDialog();
			break;
		case R.id.menu_item1:
			openBookmarks();
			break;
		case R.id.menu_item3:
			openDownloads();
			break;
		case R.id.menu_item5:
			openSettings();
			break;
		case R.id.feedback_rg:
			onFeedbackClick();
			break;
		case R.id.follow:
			onFollowClick();
			break;
		case R.id.bmapview_rl:
			openMap();
			break;
		case R.id.personal_exit:
			// logout already finishes the screen; falling into default only reaches its break.
			logout();
		default:
			break;
		}
		applyTransition();
	}
	@Override
	public void onComplete(Object response) {
		if(response==null){
			onLoginFailed();
			return;
		}
		JSONObject jsonResponse=(JSONObject) response;
		// An empty object such as {} counts as a failure, the same as null.
		if(jsonResponse != null && jsonResponse.length() ==0){
			onLoginFailed();
			return;
		}
		try {
			// The progress shown here stays up until handleQqLoginResponse or a failure path
			// dismisses it.
			StorageUtils.showProgress(context, "", "");
			this.handleOauthResult(jsonResponse);
		} catch (JSONException e) {
			onLoginFailed();
			e.printStackTrace();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
			setStatusBarTint(true);
        }
		if(DownloadController.getInstance().getPreferences().getBoolean("GeneralFullScreen", false)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.navigate_love_personal);
		// context must be set before the request queue and initWeChat use it.
		context=this;
		requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
		initWeChat();
		initTencent();
		initWeibo();
		// findViews must run before bindListeners, which dereferences the views and, through
		// updateLoginState, reads prefs.
		findViews();
		bindListeners();
		WindowManager.LayoutParams params=getWindow().getAttributes(); 
		if(DownloadController.getInstance().getPreferences().getBoolean("NightSettings", false)) {
			// 0f is the dimmest override for night mode. -1f removes the override so the system
			// brightness applies.
			params.screenBrightness=0f;
		}else {
			params.screenBrightness=-1f;
		}	
		getWindow().setAttributes(params);
	}
	@Override
	public void onError(UiError e) {onLoginFailed();}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode== KeyEvent.KEYCODE_BACK&& event.getAction()== KeyEvent.ACTION_DOWN){
			finish();
			applyTransition();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onResume(){
		super.onResume();
		// wxApi is rebuilt before any pending WeChat code is posted.
		initWeChat();
		handleWeChatCode();
	}
	/**
	 * Both login POSTs share these two listeners, so QQ and WeChat replies arrive through the same
	 * objects.
	 */
	private PersonalResponseListener responseListener=new PersonalResponseListener(this);
	private PersonalErrorListener errorListener=new PersonalErrorListener(this);
	private void initWeibo(){
		// Weibo credentials, redirect and scope list, which showLoginDialog hands to LoginButton.
		weiboAuth=new com.sina.weibo.sdk.auth.AuthInfo(this,"YOUR_WEIBO_APP_KEY","https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
	}
	private void findViews() {
		navExitButton=(TextView) findViewById(R.id.navigate_exit);
		qqLoginButton=(TextView) findViewById(R.id.qqlogin);
		loginLayout=(RelativeLayout) findViewById(R.id.personal_login);
		infoLayout=(RelativeLayout) findViewById(R.id.personal_info);
		headerImage=(RoundImageView) findViewById(R.id.header);
		usernameText=(TextView) findViewById(R.id.username);
		bookmarksLayout=(RelativeLayout) findViewById(R.id.menu_item1);
		downloadsLayout=(RelativeLayout) findViewById(R.id.menu_item3);
		settingsLayout=(RelativeLayout) findViewById(R.id.menu_item5);
		followLayout = (RelativeLayout) findViewById(R.id.follow);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback_rg);
		mapLayout = (RelativeLayout) findViewById(R.id.bmapview_rl);
		exitButton=(TextView) findViewById(R.id.personal_exit);
		// This is the same preference store that onCreate reads for the fullscreen and night
		// flags.
		prefs = DownloadController.getInstance().getPreferences();
	}
	private void bindListeners() {
		bookmarksLayout.setOnClickListener(this);
		downloadsLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		followLayout.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		navExitButton.setOnClickListener(this);
		mapLayout.setOnClickListener(this);
		// The initial panel is chosen from the stored token.
		updateLoginState(isLoggedIn());
	}
	/**
	 * If the "header" preference is empty, the wx_title drawable is shown even when a bitmap is
	 * cached. Otherwise the cached headerBitmap is shown, or, if none is cached, an ImageRequest
	 * fetches it; a maximum width and height of 0 ask Volley for the unscaled image.
	 */
	private void loadHeader(){
		String headerUrl = prefs.getString("header", "");
		if(headerBitmap!=null){
			if (headerUrl.equals("")) {
				headerImage.setImageResource(R.drawable.wx_title);
			}else{
				headerImage.setImageBitmap(headerBitmap);
			}
		}else{
			if (headerUrl.equals("")) {
				headerImage.setImageResource(R.drawable.wx_title);
			}else{
				// Fetched off the main thread; the reply keeps and shows the picture.
				requestQueue.add(new ImageRequest(headerUrl, new HeaderResponseListener(this), 0, 0, Bitmap.Config.ARGB_8888, null));
			}
		}
	}
	private void logout(){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("touk", "");
		editor.putString("name", "default");
		editor.putString("pwd", "");
		// commit runs before updateLoginState so that isLoggedIn reads the emptied token and the
		// login panel comes back.
		editor.commit();      
		cn.jpush.android.b.f.a(context.getApplicationContext(), "", null);
		updateLoginState(isLoggedIn());
		logoutQq();
		finish();
	}
	private IWXAPI wxApi;
	/**
	 * Logs only whether a token exists, never its value.
	 */
	final Boolean isLoggedIn(){
		String storedTouk=prefs.getString("touk","");
		Logger.log("PersonalFragment", storedTouk.equals("") ? "touk empty" : "touk present");
		if(storedTouk.equals("")){
			return false;
		}else {
			return true;
		}
	}
	final void loginQq(){
		// Requires the QQ package to be installed. If a QQ session is already valid, nothing
		// happens and no callback arrives.
		if(isAppInstalled(context,"com.tencent.mobileqq")){
			if(!tencent.isSessionValid()){
				tencent.login(this, "all", this);
			}
		}else{
			showToast("请下载QQ");
		}
	}
	final void logoutQq(){
		// Does nothing when there is no valid session, so it can be called on any failure path.
		if(tencent.isSessionValid()){
			tencent.logout(context);
		}
	}
	private void openMap(){
        startActivity(new Intent(this, LocationMapActivity.class));
    }
	private void openBookmarks(){
        startActivity(new Intent(this, BookmarksListActivity.class));
    }
	private void openDownloads(){
        startActivity(new Intent(this, DownloadFragmentActivity.class));
    }
	private void openSettings(){
        startActivity(new Intent(this, SettingActivity.class));
    }
	private void onQqLoginCancel(){
		// Both failure handlers dismiss the progress first, because onComplete may already have
		// shown it.
		StorageUtils.dismissProgress();
		showToast("取消QQ登录...");
	}
	private void onLoginFailed(){
		StorageUtils.dismissProgress();
		showToast("登录失败");
	}
	private void onFollowClick(){
		// When the network tip equals the fixed string checked here, only a toast is shown.
		// Otherwise a logged-in user sees the tip and the video list opens for result with code 8;
		// a logged-out user gets the login dialog.
		if("请检查网络".equals(ConnectionUtils.getNetworkTip(context))){
			Toast.makeText(context,"请检查网络设置", Toast.LENGTH_SHORT).show();
		}else{
			if(isLoggedIn()){
            	Toast.makeText(context,ConnectionUtils.getNetworkTip(context), Toast.LENGTH_LONG).show();
            	Intent toVideo=new Intent(context,com.dalvilix.Browsser720.ui.video.VideoFragmentActivity.class);
            	this.startActivityForResult(toVideo, 8);
    		}else{
    			showLoginDialog();
    		}
        }
	}
	private void onFeedbackClick(){
		// Feedback opens only when logged in; otherwise the login dialog is shown.
		if(isLoggedIn()){
        	Intent toFeedback=new Intent(context,FeedbackFragmentActivity.class);
        	startActivity(toFeedback);
    	}else{
    		showLoginDialog();
    	}
	}
	void showToast(String info){
		Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Requests the user-info scope with a fixed state value. handleWeChatCode, run on resume, is
	 * the only place here that reads a WeChat code.
	 */
	final void loginWeChat(){
		SendAuth.Req req = new SendAuth.Req();
		req.scope="snsapi_userinfo";
		req.state = "720"; 
		wxApi.sendReq(req);
	}
	/**
	 * The token and openid are set on tencent only if all three values are non-empty. An exception
	 * from a missing key is swallowed, but postQqLogin then reads the same key, throws, and
	 * onComplete reports failure.
	 */
	public void storeQqToken(JSONObject jsonResponse) {		
		try {
			String token = jsonResponse.getString("access_token");
			String expires = jsonResponse.getString("expires_in");
			String openId = jsonResponse.getString("openid");
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)){
				tencent.setAccessToken(token, expires);
				tencent.setOpenId(openId);
			}
		} catch(Exception e) {
		}
	}
	private RelativeLayout mapLayout;
	private RelativeLayout loginLayout;
	private RelativeLayout infoLayout;
	private RelativeLayout bookmarksLayout;
	private RelativeLayout downloadsLayout;
	private RelativeLayout settingsLayout;
	private RelativeLayout followLayout;
	private RelativeLayout feedbackLayout;
	private com.dalvilix.Browsser720.utils.BrowserConstants configHolder;
	protected com.android.volley.RequestQueue requestQueue;
	private TextView navExitButton;
	private Tencent tencent;
	/**
	 * An empty wxAuthCode means no code is pending. The code is cleared after queueing so a later
	 * resume does not post it a second time.
	 */
	private void handleWeChatCode(){
		if(!"".equals(BrowserConstants.wxAuthCode)){
			Map<String,String> params=new HashMap<String,String>();			
			params.put("code",BrowserConstants.wxAuthCode);
			loginRequest=new com.dalvilix.Browsser720.volley.ParamRequest(Request.Method.POST,"http://www.browser.example/browser/root/phone/wx_login.jsp",params,responseListener,errorListener);
			requestQueue.add(loginRequest);
			StorageUtils.showProgress(context, "", "");
			BrowserConstants.wxAuthCode="";
		}
	}
	private void showLoginDialog(){
		RelativeLayout loginDialogLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.login_dialog, null);
    	Dialog loginDialog = new AlertDialog.Builder(context).create();
    	// setContentView comes after show() so the custom layout replaces the content that
    	// AlertDialog installs when shown.
    	loginDialog.show();
    	loginDialog.getWindow().setContentView(loginDialogLayout);
    	loginDialogLayout.findViewById(R.id.qq_login).setOnClickListener(new PersonalQqLoginClickListener(this,loginDialog));
		loginDialogLayout.findViewById(R.id.wx_login).setOnClickListener(new PersonalWeChatLoginClickListener(this,loginDialog));
		// Reassigned each time a dialog opens, so onActivityResult always forwards to the newest
		// one.
		this.loginButton=(LoginButton) loginDialogLayout.findViewById(R.id.login_button_style2);
		loginButton.setWeiboAuthInfo(weiboAuth, this.loginCallback, loginDialog);
	}
	 /**
	  * Scans every installed package and compares names case-insensitively; returns false for an
	  * empty list.
	  */
	 private boolean isAppInstalled(Context context,String packageName) {
	        @SuppressWarnings("deprecation")
			List<PackageInfo> packageInfo = context.getPackageManager().getInstalledPackages(0);
	        for (int i = 0; i < packageInfo.size(); i++) {
	            if (packageInfo.get(i).packageName.equalsIgnoreCase(packageName)) {
	                return true;
	            }
	        }
	        return false;
	 }
    @TargetApi(Build.VERSION_CODES.KITKAT)
	private void setStatusBarTint(boolean tintColored) {
		Window win = getWindow();
		if(tintColored) {
			win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			StatusBarTinter tint = new StatusBarTinter(this);
			tint.setStatusBarTintEnabled(true);
			tint.setStatusBarTintResource(R.color.personal_bg);
			tint.setStatusBarDarkMode(false, this);
		}
	}
    /**
     * The token is stored first because handleQqLoginResponse later builds UserInfo from
     * tencent.getQQToken().
     */
    protected void handleOauthResult(final JSONObject jsonResponse) throws JSONException {
		storeQqToken(jsonResponse);
		postQqLogin(jsonResponse);
	}
    private void postQqLogin(JSONObject jsonResponse) throws JSONException{
    	String openid=jsonResponse.getString("openid");
		String accessToken=jsonResponse.getString("access_token");
		Map<String, String> params = new HashMap<String, String>();
		params.put("openid", openid);
		params.put("access_token", accessToken);
		// The signature covers openid and token concatenated without a separator; for example,
		// "ab" and "cd" sign "abcd".
		String verify=NetworkUtils.signRequest(openid+accessToken);
		params.put("verify", verify);
		Logger.log("PersonalFragment","login post");
		loginRequest = new com.dalvilix.Browsser720.volley.ParamRequest(Request.Method.POST, "http://www.browser.example/browser/root/phone/qq_login.jsp", params, responseListener, errorListener);
		requestQueue.add(loginRequest);
    }
    /**
     * Parses the server's JSON reply to the QQ login POST.
     */
    void handleQqLoginResponse(String response){
    	JSONObject jsonResponse;
		try {
			Logger.log("PersonalFragment", "qq login response");
			jsonResponse = new JSONObject(response);
			int result=jsonResponse.getInt("result");
			
			// 200 means success. Any other code is turned into a toast by Global.getErrorMessage,
			// and the QQ session is dropped.
			if(result==200){
				touk=jsonResponse.getString("touk");
				username=jsonResponse.getString("username");
				UserInfo qqUserInfo=new UserInfo(context,tencent.getQQToken());
		    	qqUserInfo.getUserInfo(new PersonalQqUserInfoListener(this));
			}else{
				showToast(Global.getErrorMessage(result));
				logoutQq();
			}
			
		} catch (JSONException e) {
			// A reply that cannot be parsed is reported as error code 301.
			showToast(Global.getErrorMessage(301));
			logoutQq();
			e.printStackTrace();
		}
		// Runs on every path, including success, before the user-info reply arrives.
		StorageUtils.dismissProgress();
    }
    /**
     * Cached avatar; loadHeader shows it instead of fetching when the header URL is non-empty.
     */
    Bitmap headerBitmap;
    TextView usernameText;
}
