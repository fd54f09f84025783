/*
 * WeChat button of PersonalFragment's login dialog. It blanks the stored avatar URL, starts
 * loginWeChat, then closes the dialog.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.app.Dialog;
import android.view.View;

class PersonalWeChatLoginClickListener implements View.OnClickListener {
    final PersonalFragment fragment;
    final Dialog dialog;

    PersonalWeChatLoginClickListener(PersonalFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // commit() writes synchronously, so the header is already blank when loginWeChat runs and
        // the dialog closes.
        fragment.prefs.edit().putString("header", "").commit();
        // If loginWeChat throws, the header is already blank but the dialog stays open.
        fragment.loginWeChat();
        dialog.dismiss();
    }
}
