/*
 * Lets the user drag the floating button inside the activity's root layout, and turns a press that
 * barely moves into a tap that brings back the toolbar. Every event first refreshes the container
 * size in the activity. DOWN records the start point. MOVE shifts the view by the finger's step,
 * clamps it inside the container and saves the position for the current screen mode. UP compares
 * the last position with the start.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.view.MotionEvent;
import android.view.View;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.utils.Logger;

class FloatingButtonTouchListener implements View.OnTouchListener {
    /**
     * Last raw screen coordinates seen. MOVE measures each step from these, so DOWN must set them
     * before the first MOVE.
     */
    int lastRawX;
    int lastRawY;
    final MainActivity activity;
    int viewX;
    int viewY;
    int downRawX;
    int downRawY;
    /**
     * UP copies the last DOWN or MOVE position, not the UP event's own coordinates.
     */
    int upRawX;
    int upRawY;

    FloatingButtonTouchListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.containerWidth = activity.rootLayout.getWidth();
        activity.containerHeight = activity.rootLayout.getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.floatingButton.setImageResource(R.drawable.bubbleright48_press);
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                downRawX = lastRawX;
                downRawY = lastRawY;
                break;
            case MotionEvent.ACTION_UP:
                activity.floatingButton.setImageResource(R.drawable.bubbleright48);
                upRawX = lastRawX;
                upRawY = lastRawY;
                // Example: down at (100,200) and last move at (106,195) give dx 6 and dy -5,
                // inside the ±10 box, so the press counts as a tap.
                int dx = upRawX - downRawX;
                int dy = upRawY - downRawY;
                Logger.log("onTouch", dx + " " + dy);
                // Barely moved between down and up: treat it as a tap
                if (dx <= 10 && dy <= 10 && dx >= -10 && dy >= -10) {
                    activity.setToolbarVisible(true);
                    activity.setFloatingButtonVisible(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX;
                int moveY;
                moveX = (int) event.getRawX() - lastRawX;
                moveY = (int) event.getRawY() - lastRawY;
                // The new position is the view's current offset plus the finger's step. A view at
                // x 50 with a 30 px step goes to 80.
                viewX = moveX + (int) view.getX();
                viewY = moveY + (int) view.getY();
                // Clamp so the whole button stays inside the container. A view 48 wide in a
                // container 720 wide can go no further right than x 672.
                if (viewX < 0)
                    viewX = 0;
                else if (viewX + view.getWidth() > activity.containerWidth)
                    viewX = activity.containerWidth - view.getWidth();
                if (viewY < 0)
                    viewY = 0;
                else if (viewY + view.getHeight() > activity.containerHeight)
                    viewY = activity.containerHeight - view.getHeight();
                view.setX(viewX);
                view.setY(viewY);
                // Reset the reference point so the next MOVE measures only its own step, not the
                // total since DOWN.
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();

                // Normal and full-screen layouts each keep their own saved button position.
                if (!activity.isFullScreen) {
                    activity.normalX = viewX;
                    activity.normalY = viewY;
                } else {
                    activity.fullScreenX = viewX;
                    activity.fullScreenY = viewY;
                }

                break;
        }
        // Returning true claims every event, which keeps MOVE and UP coming after DOWN.
        return true;
    }
}
