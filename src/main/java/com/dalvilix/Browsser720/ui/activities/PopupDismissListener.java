/*
 * Clears the activity's isMenuShowing flag whenever the popup window closes, by any route, so the
 * flag follows the popup.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity activity;

    PopupDismissListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onDismiss() {
        activity.isMenuShowing = false;
    }
}
