/*
 * Negative-button listener for the user-agent dialog. It marks the shared builder as cancelable,
 * which affects dialogs later created from that builder.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;

class UserAgentCancelListener implements DialogInterface.OnClickListener {
    final UserAgentDialog userAgentDialog;
    private AlertDialog.Builder builder;
    public UserAgentCancelListener(
            UserAgentDialog userAgentDialog, AlertDialog.Builder builder) {
        this.userAgentDialog=userAgentDialog;
        this.builder = builder;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        // The dialog itself is still closed by the negative button; only the builder's flag
        // changes here.
        this.builder.setCancelable(true);
    }
}
