/*
 * MainActivity.onCreate registers this on the find bar's input. After each edit it starts an
 * asynchronous search of the current tab, then enables or disables the previous and next buttons.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;

/** Searches the page again for each change of the find bar's text. */
class FindTextWatcher implements TextWatcher {
    final MainActivity activity;

    FindTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable text) {
        activity.currentWebView.findAllAsync(text.toString());
        activity.refreshFindButtons();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
