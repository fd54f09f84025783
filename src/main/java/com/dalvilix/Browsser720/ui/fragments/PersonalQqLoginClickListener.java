/*
 * Handles the QQ choice in PersonalFragment's login dialog, holding both the fragment and the
 * dialog it must close.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.app.Dialog;
import android.view.View;

class PersonalQqLoginClickListener implements View.OnClickListener {
    final PersonalFragment fragment;
    final Dialog dialog;

    PersonalQqLoginClickListener(PersonalFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Calls loginQq first and dismisses the dialog afterwards, on every click.
     */
    @Override
    public void onClick(View view) {
        fragment.loginQq();
        // If loginQq throws, dismiss is skipped and the dialog stays open.
        dialog.dismiss();
    }
}
