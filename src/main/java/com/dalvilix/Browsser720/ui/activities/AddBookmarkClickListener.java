/*
 * Adds the current tab's title and URL to the bookmarks through BookmarkProvider, confirms with a
 * toast, then closes the page options dialog it was built with.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.Dialog;
import android.view.View;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.providers.BookmarkProvider;

/** The page options' "add to bookmarks": the current page becomes a bookmark. */
class AddBookmarkClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    AddBookmarkClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The title and URL are read from the WebView at click time, not when the dialog opened.
        BookmarkProvider.addBookmark(activity.getContentResolver(), activity.currentWebView.getTitle(),
                activity.currentWebView.getUrl());
        activity.showToast(activity.getString(R.string.Main_BookmarkAdded));
        dialog.dismiss();
    }
}
