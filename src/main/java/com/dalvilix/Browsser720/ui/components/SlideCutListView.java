/*
 * A ListView whose rows can be dragged sideways and thrown off screen. dispatchTouchEvent handles
 * each event before onTouchEvent: it records the pressed row, sorts the gesture into tap,
 * horizontal slide or vertical scroll in touchMode, and reports taps. For a slide, onTouchEvent
 * scrolls the row's content with the finger and on release starts a Scroller animation off either
 * edge or snaps it back. computeScroll runs that animation and, when it finishes, tells the remove
 * listener the direction and the row position, then resets the row.
 */
package com.dalvilix.Browsser720.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Scroller;

import com.dalvilix.Browsser720.utils.Logger;

public class SlideCutListView extends ListView {

	private AdapterView.OnItemClickListener itemClickListener;
	private RemoveListener removeListener;
	private View touchedChild;
	private Scroller scroller;
	private int touchSlop;
	private VelocityTracker velocityTracker;

	private int downPosition;
	private int downX;
	private int downY;

	private int screenWidth;
	// 0：未判定，1：水平滑动，2：垂直滚动
	private int touchMode = 0;
	private ScrollDirection scrollDirection;

	public SlideCutListView(Context context) {
		this(context, null);
	}

	public SlideCutListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideCutListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = manager.getDefaultDisplay().getWidth();
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	private void slideOutRight() {
		scrollDirection = ScrollDirection.RIGHT;
		// Ends at scrollX = -screenWidth at one pixel per millisecond: scrollX -100 on a
		// 1080-pixel screen gives dx 980, a 980 ms scroll by -980.
		int dx = touchedChild.getScrollX() + screenWidth;
		scroller.startScroll(touchedChild.getScrollX(), 0, -dx, 0, Math.abs(dx));
		postInvalidate();
	}

	private void slideOutLeft() {
		scrollDirection = ScrollDirection.LEFT;
		int dx = screenWidth - touchedChild.getScrollX();
		scroller.startScroll(touchedChild.getScrollX(), 0, dx, 0, Math
				.abs(dx));
		postInvalidate();
	}

	private void settleSlide() {
		// On a 1080-pixel screen, a row dragged 360 or more either way leaves in that direction; a
		// shorter drag jumps back to 0 without animation.
		if (touchedChild.getScrollX() >= screenWidth / 3) {
			slideOutLeft();
		} else if (touchedChild.getScrollX() <= -screenWidth / 3) {
			slideOutRight();
		} else {
			touchedChild.scrollTo(0, 0);
		}
	}

	private void addVelocityMovement(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * Horizontal velocity in pixels per second.
	 */
	private int getScrollVelocityX() {
		velocityTracker.computeCurrentVelocity(1000);
		return (int) velocityTracker.getXVelocity();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			touchedChild.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			if (scroller.isFinished()) {
				if (removeListener != null) {
					// downPosition still holds the slid row, since a press while the scroller runs
					// returns before overwriting it.
					removeListener.onRemove(scrollDirection, downPosition);
				}
				// Reset the item's scroll position once the slide has finished.
				touchedChild.scrollTo(0, 0);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Logger.log("sclv", "dispatchTouchEvent ACTION_DOWN");
			touchMode = 0;
			addVelocityMovement(ev);

			// While a slide is still animating, the press keeps the previous row and position for
			// the finishing animation.
			if (!scroller.isFinished()) {
				return super.dispatchTouchEvent(ev);
			}

			downX = (int) ev.getX();
			downY = (int) ev.getY();

			downPosition = pointToPosition(downX, downY);
			if (downPosition == AdapterView.INVALID_POSITION) {
				return super.dispatchTouchEvent(ev);
			}

			touchedChild = getChildAt(downPosition
					- getFirstVisiblePosition());
			break;
		case MotionEvent.ACTION_MOVE:
			Logger.log("sclv", "dispatchTouchEvent ACTION_MOVE");
			int xVelocity = getScrollVelocityX();
			// The velocity branch ignores touchMode, so a fast sideways movement can turn a
			// gesture already judged vertical into a slide.
			if (Math.abs(xVelocity) > 600
					|| (Math.abs(ev.getX() - downX) > touchSlop
							&& Math.abs(ev.getY() - downY) < touchSlop && touchMode == 0)) {
				touchMode = 1;
			}

			if (Math.abs(ev.getY() - downY) > touchSlop && touchMode == 0) {
				touchMode = 2;
			}
			
			break;
		case MotionEvent.ACTION_UP:
			Logger.log("sclv", "dispatchTouchEvent ACTION_UP");
			downX = (int) ev.getX();
			downY = (int) ev.getY();

			// Still undecided at release means no movement beyond the touch slop, so it is a tap,
			// passed on with null parent and view and the position as id.
			if (touchMode == 0) {
				Logger.log("sclv", "dispatchTouchEvent ACTION_UP1");
				if (downPosition != AdapterView.INVALID_POSITION && itemClickListener != null) {
					itemClickListener.onItemClick(null, null, downPosition,
							downPosition);
				}
			}
			// A slide recycles the tracker in onTouchEvent, once it has read the fling.
			if (touchMode != 1) {
				recycleVelocityTracker();
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (touchMode == 1 && downPosition != AdapterView.INVALID_POSITION) {
			requestDisallowInterceptTouchEvent(true);
			addVelocityMovement(ev);
			final int action = ev.getAction();
			final int x = (int) ev.getX();

			switch (action) {
			case MotionEvent.ACTION_MOVE: {
				// Cancel the list's own handling while the item is being slid
				MotionEvent motionEvent = MotionEvent.obtain(ev);
				motionEvent.setAction(MotionEvent.ACTION_CANCEL
						| (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
				onTouchEvent(motionEvent);
				// A finger moving left gives a positive dx: from 300 to 280 the content scrolls 20
				// pixels left, and downX follows so each move adds only its own step.
				int dx = downX - x;
				downX = x;
				touchedChild.scrollBy(dx, 0);
				return true;
			}
			case MotionEvent.ACTION_UP: {
				int velocityX = getScrollVelocityX();
				// A positive velocity is a rightward fling; past 600 px/s in either direction the
				// fling decides, and slower releases fall to settleSlide.
				if (velocityX > 600) {
					slideOutRight();
				} else if (velocityX < -600) {
					slideOutLeft();
				} else {
					settleSlide();
				}
				recycleVelocityTracker();
				touchMode = 0;
				break;
			}
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		// Taps reach the listener from dispatchTouchEvent only, so the list's own click is not set.
		this.itemClickListener = listener;
	}

	public void setRemoveListener(RemoveListener listener) {
		this.removeListener = listener;
	}

}
