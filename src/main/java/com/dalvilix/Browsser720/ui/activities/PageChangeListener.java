/*
 * Keeps the activity's current web view in step with the selected pager page. The old view is told
 * it is hidden, the view at the new position becomes current and is shown, and the URL bar is
 * refreshed. A page with a URL hides the toolbar and the home page; a blank page shows the home
 * page.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.support.v4.view.ViewPager;

import com.dalvilix.Browsser720.ui.components.CustomWebView;
import com.dalvilix.Browsser720.utils.BrowserConstants;
import com.dalvilix.Browsser720.utils.Logger;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageChangeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onPageSelected(int position) {
        Logger.log("onPageSelected", "onPageSelected");
        activity.currentWebView.onHide();
        // Assumes that each index in webViews equals the matching pager position.
        activity.currentWebView = (CustomWebView) activity.webViews.get(position);
        activity.currentWebView.onShow();
        activity.updateUrlBar();
        String url = activity.currentWebView.getUrl();

        // A null URL or a blank one both count as having no page loaded.
        if (url != null && !BrowserConstants.isBlank(url)) {
            activity.setToolbarVisible(false);
            activity.showHomePage(false);
        } else {
            activity.showHomePage(true);
        }
        Logger.log("onPageSelected", "onPageSelectedfinish " + url);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
