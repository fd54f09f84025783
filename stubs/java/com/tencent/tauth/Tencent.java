// Stand-in for the Tencent QQ open SDK's com.tencent.tauth.Tencent: QQ sign-in and share with no QQ app and no network.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login is cancelled, as if the user backed out of QQ, unless a test called signInAs: then it
 * answers that account's openid, access_token and expires_in, and UserInfo answers its avatar.
 * A share to QQ or Qzone is cancelled too, unless a test called sendShares(true): then it completes.
 */
public class Tencent {
    /** The account that a login answers, with its avatar; null until a test signs in. */
    public static String accountOpenId;
    public static String accountToken;
    public static String accountAvatar;

    /** Whether a share completes; false until a test sets it. */
    public static boolean sharesSent;

    private final QQToken token = new QQToken();

    /**
     * appId and context are ignored.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Makes each later login answer this account, as QQ does once its user agrees. */
    public static void signInAs(String openId, String accessToken, String avatarUrl) {
        accountOpenId = openId;
        accountToken = accessToken;
        accountAvatar = avatarUrl;
    }

    /** Makes each later share complete (true), as QQ does once its user sends it, or be cancelled (false). */
    public static void sendShares(boolean sent) {
        sharesSent = sent;
    }

    /**
     * The activity and params are ignored, so a share with missing params still completes and
     * onError is never called.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(listener);
    }

    private static void share(IUiListener listener) {
        if (!sharesSent) {
            listener.onCancel();
            return;
        }
        try {
            listener.onComplete(new JSONObject().put("ret", 0));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * This answers at once with no QQ app, ignores the scope, and always sets expires_in to
     * 7776000, where QQ sends the token's real lifetime.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        if (accountOpenId == null) {
            listener.onCancel();
            return;
        }
        try {
            listener.onComplete(new JSONObject().put("openid", accountOpenId)
                    .put("access_token", accountToken).put("expires_in", "7776000"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isSessionValid() {
        return token.getAccessToken() != null && System.currentTimeMillis() < token.getExpiresAt();
    }

    public void logout(Context context) {
        token.setAccessToken(null, null);
        token.setOpenId(null);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
