/*
 * Confirm button for the mobile-view list screen. It closes the dialog first and then has the
 * activity clear every stored entry.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

class MobileViewConfirmListener implements DialogInterface.OnClickListener {
    final MobileViewListActivity activity;

    MobileViewConfirmListener(MobileViewListActivity mobileViewListActivity) {
        activity = mobileViewListActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.clearAll();
    }
}
