// Stand-in for the WeChat app behind IWXAPI: answers a request by starting the app's wxapi.WXEntryActivity, as WeChat does.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

class WXApiStandIn implements IWXAPI {
    private static final String TYPE = "_wxapi_command_type";
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String AUTH_CODE = "_wxapi_sendauth_resp_token";
    private final Context context;

    WXApiStandIn(Context context) {
        this.context = context;
    }

    /**
     * This always gives true, even with no WeChat installed, where the SDK gives false.
     */
    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    /**
     * Keeps the request in WXAPIFactory.lastRequest. A sign-in answers WXAPIFactory.authCode, or
     * "cancelled" while there is none; a share answers "sent" once WXAPIFactory.sharesSent, else "cancelled".
     */
    @Override
    public boolean sendReq(BaseReq req) {
        WXAPIFactory.lastRequest = req;
        // The answer starts at once with no user step and no argument check, while WeChat answers
        // only after its user acts.
        Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (req instanceof SendAuth.Req) {
            answer.putExtra(TYPE, 1);
            answer.putExtra(ERR_CODE, WXAPIFactory.authCode == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK);
            answer.putExtra(AUTH_CODE, WXAPIFactory.authCode);
        } else if (req instanceof SendMessageToWX.Req) {
            answer.putExtra(TYPE, 2);
            answer.putExtra(ERR_CODE, WXAPIFactory.sharesSent ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
        } else {
            return false;
        }
        context.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent.getIntExtra(TYPE, 0) == 1) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.code = intent.getStringExtra(AUTH_CODE);
            handler.onResp(resp);
            return true;
        }
        if (intent.getIntExtra(TYPE, 0) == 2) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            handler.onResp(resp);
            return true;
        }
        return false;
    }
}
