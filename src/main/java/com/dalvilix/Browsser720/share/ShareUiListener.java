/*
 * QQ and Qzone share callback, created for each share by ShareHelper.shareToQq. Cancel and error
 * show a toast, and error also logs the message. Success logs the response, opens the login
 * dialog, then shows a toast.
 */
package com.dalvilix.Browsser720.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.utils.Logger;

class ShareUiListener implements IUiListener {

    ShareHelper owner;

    ShareUiListener(ShareHelper shareHelper){owner = shareHelper;}

    @Override
    public void onCancel() {
        System.out.println("分享取消");
        owner.showToast(owner.context.getString(R.string.share_can));
    }

    @Override
    public void onComplete(Object response) {
        System.out.println("分享成功："+ response.toString());
        Logger.log("ShareEvent", "onComplete: " + response.toString());
        // In the code shown, a completed QQ or Qzone share is the only path that opens the login
        // dialog; the success toast follows it.
        owner.showLoginDialog();
        owner.showToast(owner.context.getString(R.string.share_suc));
    }

    @Override
    public void onError(UiError error) {
        System.out.println("错误："+error.errorMessage);
        Logger.log("ShareEvent", "onError: " + error.errorMessage);
        owner.showToast(owner.context.getString(R.string.share_fail));
    }
}
