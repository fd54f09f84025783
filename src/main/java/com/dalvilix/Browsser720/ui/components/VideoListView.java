/*
 * Scrolls adapter views sideways. Each touch also goes to a GestureDetector built on
 * VideoListGestureListener. onDown stops a fling and onFling starts one on the Scroller. Each
 * layout pass moves the children from currentX to nextX: it removes children that left the screen,
 * adds adapter views at both edges and places them from displayOffset. maxX stays unbounded until
 * the last adapter item has been added, and setAdapter resets all of this state.
 */
package com.dalvilix.Browsser720.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Horizontal list: children are laid out left to right from nextX, drags move nextX, flings run
 * the Scroller. leftViewIndex is the adapter position just left of the first child.
 */
public class VideoListView extends AdapterView<ListAdapter> {
   ListAdapter adapter;
   /**
    * -1 means nothing lies left of the first child. rightViewIndex is the next adapter position to
    * add on the right.
    */
   int leftViewIndex = -1;
   private int rightViewIndex = 0;
   /**
    * nextX is the scroll position the next layout should reach, and currentX is the one last laid
    * out. Their difference is how far the children move.
    */
   int nextX;
   private int currentX;
   private int maxX = Integer.MAX_VALUE;
   private int displayOffset = 0;
   private final Scroller scroller;
   private final GestureDetector gestureDetector;
   OnItemClickListener onItemClickListener;
   OnItemSelectedListener onItemSelectedListener;
   OnItemLongClickListener onItemLongClickListener;

   public VideoListView (Context context,AttributeSet attrs) {
      super(context,attrs);
      this.scroller = new Scroller(context);
      this.gestureDetector = new GestureDetector(context,new VideoListGestureListener(this));
   }

   @Override
   public ListAdapter getAdapter () {
      return this.adapter;
   }

   @Override
   public synchronized void setAdapter (ListAdapter adapter) {
      this.adapter = adapter;
      this.leftViewIndex = -1;
      this.rightViewIndex = 0;
      this.currentX = 0;
      this.nextX = 0;
      this.displayOffset = 0;
      this.maxX = Integer.MAX_VALUE;
      removeAllViewsInLayout();
      requestLayout();
   }

   /** The list keeps no selection. */
   @Override
   public View getSelectedView () {
      return null;
   }

   @Override
   public void setSelection (int position) {
   }

   @Override
   public void setOnItemClickListener (OnItemClickListener listener) {
      this.onItemClickListener = listener;
   }

   @Override
   public void setOnItemSelectedListener (OnItemSelectedListener listener) {
      this.onItemSelectedListener = listener;
   }

   @Override
   public void setOnItemLongClickListener (OnItemLongClickListener listener) {
      this.onItemLongClickListener = listener;
   }

   @Override
   public boolean dispatchTouchEvent (MotionEvent ev) {
      // The non-short-circuit | lets the gesture detector see every event, even one a child
      // consumed.
      return super.dispatchTouchEvent(ev) | this.gestureDetector.onTouchEvent(ev);
   }

   boolean onDown (MotionEvent e) {
      // A new touch stops a running fling where it is.
      this.scroller.forceFinished(true);
      return true;
   }

   boolean onFling (MotionEvent e1,MotionEvent e2,float velocityX,float velocityY) {
      synchronized (this) {
         // Velocity is negated because a rightward fling moves toward the start. The fling is
         // bounded to 0..maxX.
         this.scroller.fling(this.nextX,0,(int) -velocityX,0,0,this.maxX,0,0);
      }
      requestLayout();
      return true;
   }

   @Override
   protected synchronized void onLayout (boolean changed,int left,int top,int right,int bottom) {
      super.onLayout(changed,left,top,right,bottom);
      if (this.adapter == null) {
         return;
      }
      if (this.scroller.computeScrollOffset()) {
         this.nextX = this.scroller.getCurrX();
      }
      // Clamping at either end also ends any fling that ran past it.
      if (this.nextX <= 0) {
         this.nextX = 0;
         this.scroller.forceFinished(true);
      }
      if (this.nextX >= this.maxX) {
         this.nextX = this.maxX;
         this.scroller.forceFinished(true);
      }
      int dx = this.currentX - this.nextX;
      removeHiddenChildren(dx);
      fillList(dx);
      // Example with 100-wide children: currentX 0 and nextX 150 give dx -150. The first child
      // (right edge 100) is removed and displayOffset grows to 100, then adding dx puts the new
      // first child at -50.
      int x = this.displayOffset += dx;
      for (int i = 0; i < getChildCount(); i++) {
         View child = getChildAt(i);
         child.layout(x,0,x + child.getMeasuredWidth(),child.getMeasuredHeight());
         x += child.getMeasuredWidth();
      }
      this.currentX = this.nextX;
      if (!this.scroller.isFinished()) {
         // This is posted again on each pass until the Scroller finishes.
         post(new VideoListLayoutRunnable(this));
      }
   }

   private void removeHiddenChildren (int dx) {
      View child = getChildAt(0);
      // Children are judged at their moved positions (edge + dx). displayOffset absorbs each
      // removed width so the remaining children keep their places.
      while (child != null && child.getRight() + dx <= 0) {
         this.displayOffset += child.getMeasuredWidth();
         removeViewInLayout(child);
         this.leftViewIndex++;
         child = getChildAt(0);
      }
      child = getChildAt(getChildCount() - 1);
      while (child != null && child.getLeft() + dx >= getWidth()) {
         removeViewInLayout(child);
         this.rightViewIndex--;
         child = getChildAt(getChildCount() - 1);
      }
   }

   private void fillList (int dx) {
      int edge = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : 0;
      while (edge + dx < getWidth() && this.rightViewIndex < this.adapter.getCount()) {
         edge += addChild(this.rightViewIndex, -1);
         if (this.rightViewIndex == this.adapter.getCount() - 1) {
            // Set once the last item is added: the scroll that puts its right edge at the view's
            // right edge, never below 0.
            this.maxX = Math.max(this.currentX + edge - getWidth(), 0);
         }
         this.rightViewIndex++;
      }
      edge = getChildCount() > 0 ? getChildAt(0).getLeft() : 0;
      while (edge + dx > 0 && this.leftViewIndex >= 0) {
         int width = addChild(this.leftViewIndex, 0);
         edge -= width;
         // A child added on the left pushes displayOffset back by its width, so the existing
         // children stay in place.
         this.displayOffset -= width;
         this.leftViewIndex--;
      }
   }

   /** Adds the adapter's view for position at index and returns its measured width. */
   private int addChild (int position,int index) {
      // convertView is always null, so every added child is a new view from the adapter.
      View child = this.adapter.getView(position,null,this);
      LayoutParams params = child.getLayoutParams();
      if (params == null) {
         params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
      }
      addViewInLayout(child,index,params,true);
      measureChild(child,MeasureSpec.makeMeasureSpec(getWidth(),MeasureSpec.AT_MOST),MeasureSpec.makeMeasureSpec(getHeight(),MeasureSpec.AT_MOST));
      return child.getMeasuredWidth();
   }
}
