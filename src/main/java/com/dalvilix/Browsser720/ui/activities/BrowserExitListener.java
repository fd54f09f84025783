/*
 * MainActivity.showExitDialog passes this to the ad SDK's popup; onExit finishes that
 * MainActivity.
 */
package com.dalvilix.Browsser720.ui.activities;

import com.talnolix.cp.QMExitListener;

/** The exit dialog's confirmation closes the browser. */
class BrowserExitListener implements QMExitListener {
    final MainActivity activity;

    BrowserExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExit() {
        activity.finish();
    }
}
