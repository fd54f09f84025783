/*
 * Bottom-dialog option that saves a fixed image-loading choice under the "B_Img" preference key,
 * then closes the dialog.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.Dialog;
import android.view.View;

class MobileDataNoImageClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final Dialog bottomDialog;

    MobileDataNoImageClickListener(MainActivity mainActivity, Dialog dialog) {
        activity = mainActivity;
        bottomDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // commit writes the preference synchronously before the dialog is dismissed.
        activity.prefsEditor.putString("B_Img", "仅移动数据网络下无图").commit();
        bottomDialog.dismiss();
    }
}
