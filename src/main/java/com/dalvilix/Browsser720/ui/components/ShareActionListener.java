package com.dalvilix.Browsser720.ui.components;

import com.dalvilix.Browsser720.share.ShareContent;

/**
 * Takes the target picked in the share dialog.
 */
public interface ShareActionListener {
    /**
     * @param id the picked target's icon: R.drawable.logo_wechatmoments, logo_wechat, logo_qq or logo_qzone
     */
    void share(ShareContent content, int id);
}
