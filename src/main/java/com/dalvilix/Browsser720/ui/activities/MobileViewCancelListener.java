/*
 * Cancel button for the mobile-view list dialog. It only dismisses the dialog and leaves the list
 * unchanged.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

class MobileViewCancelListener implements DialogInterface.OnClickListener {
    final MobileViewListActivity activity;

    MobileViewCancelListener(MobileViewListActivity mobileViewListActivity) {
        activity = mobileViewListActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
