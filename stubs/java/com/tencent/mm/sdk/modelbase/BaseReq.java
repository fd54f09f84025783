// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq: a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

/**
 * Unlike the SDK's BaseReq, this has no openId and no checkArgs.
 */
public abstract class BaseReq {
    /** The app's own tag for the request, handed back with the answer. */
    public String transaction;
}
