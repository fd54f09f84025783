/*
 * Receives WeChat SDK callbacks in an activity that shows no layout of its own. onCreate creates
 * the API object, passes the launching intent to handleIntent with this activity as the handler,
 * then finishes. onResp turns the response into a toast. For a login response (type 1) that
 * succeeds, it also stores the auth code in a static field and sends a broadcast.
 */
package com.dalvilix.Browsser720.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.utils.BrowserConstants;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxApi;

	public void showToast(String str){
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	// The final argument is false, so the SDK does not check the signature of the WeChat app.
	wxApi = WXAPIFactory.createWXAPI(WXEntryActivity.this,
			"YOUR_WECHAT_APP_ID",false);
	wxApi.handleIntent(getIntent(), this);
	// Finishing right after handling the intent keeps this activity from staying on the back
	// stack.
	finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		System.out.println(resp.toString());

		// 1: response to a send-auth (login) request
		if (resp.getType() == 1) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// The cast is made only for type 1 responses, which this code treats as send-auth
				// responses; the code lands in a static field for other classes to read.
				BrowserConstants.wxAuthCode = ((SendAuth.Resp) resp).code;
				showToast(getString(R.string.share_suc));
				// The broadcast carries the error code under "wxREP", which is always ERR_OK here,
				// telling listeners that login finished.
				Intent intent = new Intent(
						"cn.WEIXIN.android.intent.WXRESPONSE");
				intent.putExtra("wxREP", resp.errCode);
				this.sendBroadcast(intent);
				break;
			// Login has no default case, so any error code other than these three shows nothing.
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				showToast(getString(R.string.login_auth_denied));
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				showToast(getString(R.string.login_user_cancel));
				break;
			}
		} else {
			// Non-login responses, such as shares, map every error code to a toast, and the
			// default catches codes not listed.
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				showToast(getString(R.string.share_suc));
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				showToast(getString(R.string.share_can));
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				showToast(getString(R.string.share_fail));
				break;
			default:
				showToast(getString(R.string.share_err));
				break;
			}
		}

	}

}
