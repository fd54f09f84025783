// Stand-in for the Tencent QQ open SDK's com.tencent.connect.auth.QQToken: the session's token and openid.
package com.tencent.connect.auth;

public class QQToken {
    private String accessToken;
    private String openId;
    /** When the token expires, in milliseconds since 1970. */
    private long expiresAt;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    /** expiresIn: seconds from now, as the login answer's expires_in gives it; null clears the token. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        expiresAt = expiresIn == null ? 0 : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
