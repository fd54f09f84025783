// Stand-in for the Tencent QQ open SDK's com.tencent.connect.UserInfo: the signed-in user's profile, no network.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As QQ's get_user_info does, answers through onComplete: the profile (ret 0 and the avatar URLs)
 * for the session of the account a test signed in with, else ret -1 and no profile.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        JSONObject answer = new JSONObject();
        try {
            if (token.getOpenId() != null && token.getOpenId().equals(Tencent.accountOpenId)
                    && token.getAccessToken().equals(Tencent.accountToken)) {
                answer.put("ret", 0).put("figureurl", Tencent.accountAvatar).put("figureurl_qq_2", Tencent.accountAvatar);
            } else {
                answer.put("ret", -1).put("msg", "invalid openid or access_token");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Answers before getUserInfo returns, unlike the QQ SDK, which requests get_user_info over
        // the network and calls back later.
        listener.onComplete(answer);
    }
}
