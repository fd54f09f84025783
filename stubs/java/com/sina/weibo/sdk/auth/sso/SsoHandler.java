// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.auth.sso.SsoHandler: Weibo sign-in with no Weibo app and no network.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/** A sign-in is cancelled, as if the user backed out of Weibo, unless a test called signInAs. */
public class SsoHandler {
    /** The values a sign-in answers (uid, access_token, expires_in); null until a test signs in. */
    public static Bundle account;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    /** Makes each later sign-in answer this account, as Weibo does once its user agrees. */
    public static void signInAs(String uid, String accessToken, String expiresIn) {
        account = new Bundle();
        account.putString("uid", uid);
        account.putString("access_token", accessToken);
        account.putString("expires_in", expiresIn);
    }

    /**
     * Answers before it returns, unlike the SDK, which starts the Weibo app or a web sign-in and
     * answers later.
     */
    public void authorize(WeiboAuthListener listener) {
        if (account == null) {
            listener.onCancel();
        } else {
            listener.onComplete(new Bundle(account));
        }
    }

    /** The answer comes at once from authorize: no Weibo screen is started whose result would come here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
