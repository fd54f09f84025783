// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory: makes the line to WeChat; no WeChat app, no network.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    /** The code a sign-in answers; null until a test sets it, and then each sign-in is cancelled. */
    public static String authCode;
    /** Whether a share is sent; false until a test sets it, and then each share is cancelled. */
    public static boolean sharesSent;
    /** The last request the app sent to WeChat. */
    public static BaseReq lastRequest;

    /**
     * appId and checkSignature are ignored here, while the SDK uses them to register the app and
     * check WeChat's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiStandIn(context);
    }

    /** Makes each later sign-in answer this code, as WeChat does once its user agrees. */
    public static void signInWith(String code) {
        authCode = code;
    }

    /** Makes each later share answer sent (true), as WeChat does once its user sends it, or cancelled (false). */
    public static void sendShares(boolean sent) {
        sharesSent = sent;
    }
}
