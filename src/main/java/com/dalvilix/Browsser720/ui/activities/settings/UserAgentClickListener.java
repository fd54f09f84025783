/*
 * Stores the user agent picked in the list dialog under BrowserUserAgent and commits right away,
 * so preference listeners see the change at once.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.content.DialogInterface;

import com.dalvilix.Browsser720.utils.BrowserConstants;

class UserAgentClickListener implements DialogInterface.OnClickListener {
    final UserAgentDialog userAgentDialog;
    public UserAgentClickListener(
            UserAgentDialog userAgentDialog) {
        this.userAgentDialog=userAgentDialog;
    }

    public void onClick(final DialogInterface dialog, final int which) {

        // which is the tapped row's position. For example, tapping the second row (which = 1)
        // stores the alternate agent, so row order in the values array must match these cases.
        switch (which) {
            case 0: {
                userAgentDialog.editor.putString("BrowserUserAgent", BrowserConstants.USER_AGENT_DEFAULT);
                userAgentDialog.editor.commit();
                break;
            }
            case 1: {
                userAgentDialog.editor.putString("BrowserUserAgent", BrowserConstants.USER_AGENT_ALTERNATE);
                userAgentDialog.editor.commit();
                break;
            }
            // Any position other than 0 or 1 falls back to the default agent, the same as row 0.
            default: {
                userAgentDialog.editor.putString("BrowserUserAgent", BrowserConstants.USER_AGENT_DEFAULT);
                userAgentDialog.editor.commit();
            }
        }
    }
}
