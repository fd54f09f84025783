/*
 * Button that drives Weibo single sign-on. Each click first calls the optional external listener,
 * then builds an SsoHandler from the stored AuthInfo on first use and starts authorization, then
 * dismisses the supplied dialog. The hosting activity must pass its onActivityResult through so
 * the handler can complete the flow. The Context must be an Activity, because it is cast when the
 * handler is built.
 */
package com.dalvilix.Browsser720.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.utils.LogUtil;
import com.dalvilix.Browsser720.R;

/**
 * Button that starts Weibo authorization when clicked. setWeiboAuthInfo must be called before the
 * first click, or a click only logs.
 */
public class LoginButton extends Button implements View.OnClickListener {
    private static final String TAG = "LoginButton";
    private WeiboAuthListener authListener;
    private AuthInfo weiboAuthInfo;
    /**
     * Created once, on the first click that finds auth info. Later setWeiboAuthInfo calls change
     * the listener passed to authorize but not this handler's AuthInfo.
     */
    private SsoHandler ssoHandler;
    private Context context;
    private Dialog authDialog;
    private OnClickListener externalClickListener;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;

        // The button listens to itself, so calling setOnClickListener would replace this and stop
        // authorization; other click handling goes through setExternalOnClickListener.
        setOnClickListener(this);
        setStyle(2);
    }

    @Override
    public void onClick(View v) {
        if (externalClickListener != null) {
            externalClickListener.onClick(v);
        }

        if (ssoHandler == null && weiboAuthInfo != null) {
            ssoHandler = new SsoHandler((Activity) context, weiboAuthInfo);
        }

        if (ssoHandler != null) {
            ssoHandler.authorize(authListener);
        } else {
            LogUtil.c(TAG, "Please setWeiboAuthInfo(...) for first");
        }
        // Runs whether or not authorization started, so the dialog is dismissed even when only the
        // log line was written.
        if (authDialog != null) {
            authDialog.dismiss();
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before the handler exists are dropped.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public void setWeiboAuthInfo(AuthInfo authInfo, WeiboAuthListener listener, Dialog authDialog) {
        this.weiboAuthInfo = authInfo;
        authListener = listener;
        this.authDialog = authDialog;
    }

    public void setExternalOnClickListener(OnClickListener l) {
        externalClickListener = l;
    }

    public void setStyle(int style) {
        int background;
        // Style 2 is the constructor default and selects the frame logo. Style 3 selects the
        // original logo, and any other value selects the account-text background.
        switch (style) {
            case 2:
                background = R.drawable.com_sina_weibo_sdk_login_button_with_frame_logo;
                break;
            case 3:
                background = R.drawable.com_sina_weibo_sdk_login_button_with_original_logo;
                break;
            default:
                background = R.drawable.com_sina_weibo_sdk_login_button_with_account_text;
        }

        setBackgroundResource(background);
    }
}
