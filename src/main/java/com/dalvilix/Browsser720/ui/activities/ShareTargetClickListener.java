/*
 * Dialog click listener that turns the tapped row's index into a share target's icon id and hands
 * that id, with the content fixed at construction, to the ShareActionListener.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.share.ShareContent;
import com.dalvilix.Browsser720.ui.components.ShareActionListener;

/** The share dialog's rows: WeChat friends, Moments, QQ, Qzone, each named by its icon. */
class ShareTargetClickListener implements DialogInterface.OnClickListener {
    /**
     * Index i is dialog row i, so row 2 shares with the third icon; the dialog's rows must keep
     * this order and count.
     */
    private static final int[] TARGETS = { R.drawable.logo_wechat, R.drawable.logo_wechatmoments,
            R.drawable.logo_qq, R.drawable.logo_qzone };
    final ShareActionListener shareListener;
    final ShareContent content;

    ShareTargetClickListener(ShareActionListener shareListener, ShareContent content) {
        this.shareListener = shareListener;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        shareListener.share(content, TARGETS[which]);
    }
}
