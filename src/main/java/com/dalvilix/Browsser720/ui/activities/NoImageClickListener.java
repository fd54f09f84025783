/*
 * Bottom-dialog option that writes a different fixed value to the same "B_Img" key as the
 * mobile-data option. It commits the value, then closes the dialog.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.Dialog;
import android.view.View;

class NoImageClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final Dialog bottomDialog;

    NoImageClickListener(MainActivity mainActivity, Dialog dialog) {
        activity = mainActivity;
        bottomDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.prefsEditor.putString("B_Img", "一直无图").commit();
        bottomDialog.dismiss();
    }
}
