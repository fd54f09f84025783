/*
 * A GridView that measures itself with the largest AT_MOST height a MeasureSpec can hold, so it
 * takes the full height of its rows, until setonRefreshListener is called. When onScroll is
 * delivered, it keeps the visible range and jumps back to position 0 whenever position 1 becomes
 * first visible.
 */
package com.dalvilix.Browsser720.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.GridView;

public class RTPullGridView extends GridView implements AbsListView.OnScrollListener  {

	// 标记是否设置了刷新监听
    private boolean refreshEnabled;
    private boolean autoSelectTopDisabled;

    private int firstVisibleItem;
	private int lastVisibleItem;
    private int visibleItemCount;

	public RTPullGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public RTPullGridView(Context context) {
        super(context);
    }
	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (refreshEnabled) {
        	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
            // largest size that fits.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisiblePosition, int visibleItemCount, int totalItemCount) {
            this.firstVisibleItem = firstVisiblePosition;
            this.lastVisibleItem = firstVisiblePosition + visibleItemCount - 1;
            this.visibleItemCount = visibleItemCount;
            if (this.firstVisibleItem == 1 && !autoSelectTopDisabled) {
                setSelection(0);
            }
    }
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}
	
	 public void setonRefreshListener(GridRefreshListener listener) {
	        // Only the flag is stored, not the listener; its one use is to let onMeasure pass the
	        // incoming height spec through.
	        this.refreshEnabled = true;
	    }
	

}
