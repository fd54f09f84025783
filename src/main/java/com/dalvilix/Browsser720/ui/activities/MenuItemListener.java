/*
 * Dispatches quick-action menu choices to the main activity by numeric action id, 0 through 8.
 * Actions that need an open page check whether the current web view's URL is blank. For a blank
 * URL they fall back to a short message or to the home-page options. Any id outside 0 to 8 does
 * nothing.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.content.Intent;
import android.widget.Toast;

import com.dalvilix.Browsser720.quickaction.OnActionSelectedListener;
import com.dalvilix.Browsser720.quickaction.QuickAction;
import com.dalvilix.Browsser720.ui.fragments.FeedbackFragmentActivity;
import com.dalvilix.Browsser720.utils.BrowserConstants;
import com.dalvilix.Browsser720.utils.DialogUtils;

class MenuItemListener implements OnActionSelectedListener {
    final MainActivity activity;

    MenuItemListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onActionSelected(QuickAction item, int actionId) {
        switch (actionId) {
            case 0:
                activity.goHome();
                break;
            case 1:
                // The title and URL are read from the current web view at the moment the item is
                // chosen.
                DialogUtils.showPageDialog(activity, activity.currentWebView.getTitle(), activity.currentWebView.getUrl());
                break;
            case 2:
                if (!BrowserConstants.isBlank(activity.currentWebView.getUrl())) {
                    activity.showFindInPage();
                } else {
                    // With no page loaded, find-in-page has nothing to search, so a fixed short
                    // message is shown instead.
                    Toast.makeText(
                            activity.context,
                            "您可以在具体网页上快速查找您输入的关键字",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                // The same blank check picks between the web-page options and the home-page
                // options.
                if (!BrowserConstants.isBlank(activity.currentWebView.getUrl())) {
                    activity.onWebPageOption();
                } else {
                    activity.onHomePageOption();
                }
                break;
            case 4:
                activity.openSettings();
                break;
            case 5:
                activity.openHistory();
                break;
            case 6:
                activity.showShareDialog(activity.context);
                break;

            case 7:
                Intent intent = new Intent(activity.context, FeedbackFragmentActivity.class);
                activity.startActivity(intent);
                activity.applyActivityTransition();

                break;
            // As the final case, it needs no break.
            case 8:

                activity.showAboutDialog(activity.context);
        }
    }
}
