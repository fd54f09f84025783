/*
 * Gesture callbacks for the activity's current web view. A double tap zooms in one step before the
 * default handling runs. A fling is checked for a fast, wide horizontal swipe while fling
 * navigation is enabled.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final MainActivity activity;

    GestureListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        activity.currentWebView.zoomIn();
        return super.onDoubleTap(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A quick, wide horizontal swipe is consumed when fling navigation is on
        if (activity.isFlingEnabled() && e2.getEventTime() - e1.getEventTime() <= 400L && (e2.getX() > e1.getX() + 200F || e2.getX() < e1.getX() - 200F))
            return false;
        else
            return super.onFling(e1, e2, velocityX, velocityY);
    }
}
