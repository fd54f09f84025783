/*
 * Serves as the home options dialog's neutral button; any click opens
 * MainActivity.showLoginDialog, where the account name is entered.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.DialogInterface;

/** The home options' "claim the reward": the claim dialog. */
class ClaimDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ClaimDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showLoginDialog();
    }
}
