// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp: WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    /**
     * The SDK's ErrCode also defines ERR_COMM, ERR_SENT_FAILED and ERR_UNSUPPORT, which this stub
     * lacks.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;

    /** 1: the answer to a sign-in (SendAuth) request, 2: to a share (SendMessageToWX). */
    public abstract int getType();
}
