/*
 * Confirm button handler for the ad-blocker whitelist screen's dialog: a click closes the dialog
 * first and then has the activity clear every entry.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

class AdBlockerWhiteListConfirmListener implements DialogInterface.OnClickListener {
    final AdBlockerWhiteListActivity activity;

    AdBlockerWhiteListConfirmListener(AdBlockerWhiteListActivity adBlockerWhiteListActivity) {
        activity = adBlockerWhiteListActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.clearAll();
    }
}
