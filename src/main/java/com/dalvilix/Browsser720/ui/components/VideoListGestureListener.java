/*
 * Turns gestures on a VideoListView into list actions. Down and fling events go straight to the
 * list's own handlers. A scroll adds the horizontal distance to the list's nextX under the list's
 * lock and asks for a new layout. A long press or confirmed single tap is hit-tested against each
 * visible child in screen coordinates, and the first child hit is reported to the list's listeners
 * as adapter position leftViewIndex + 1 + child index.
 */
package com.dalvilix.Browsser720.ui.components;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class VideoListGestureListener extends GestureDetector.SimpleOnGestureListener {
   final VideoListView listView;
   VideoListGestureListener (VideoListView listView) {
      super();
      this.listView = listView;
   }

   /**
    * Builds the child's bounds in screen coordinates from getLocationOnScreen plus its width and
    * height, then tests the event's raw screen coordinates, so both sides use the same frame.
    * Example: a 50x40 child at (100,200) gives the rect 100..150 by 200..240, so a touch at raw
    * (120,230) hits. The right and bottom edges are exclusive under Rect.contains.
    */
   private boolean isTouchOnView (MotionEvent motionEvent,View view) {
      Rect rect = new Rect();
      int[] location = new int[2];
      view.getLocationOnScreen(location);
      rect.set(location[0],location[1],location[0] + view.getWidth(),location[1] + view.getHeight());
      return rect.contains((int) motionEvent.getRawX(),(int) motionEvent.getRawY());
   }

   @Override
   public boolean onDown (MotionEvent motionEvent) {
      return this.listView.onDown(motionEvent);
   }

   @Override
   public boolean onFling (MotionEvent motionEvent1,MotionEvent motionEvent2,float velocityX,float velocityY) {
      return this.listView.onFling(motionEvent1,motionEvent2,velocityX,velocityY);
   }

   @Override
   public void onLongPress (MotionEvent motionEvent) {
      // Only the first child that contains the touch is reported. A long press that hits no child
      // does nothing.
      int childCount = this.listView.getChildCount();
      for (int index = 0; index < childCount; ++index) {
         View view = this.listView.getChildAt(index);
         if (!this.isTouchOnView(motionEvent,view)) {
            continue;
         }

         if (this.listView.onItemLongClickListener != null) {
            // The adapter position is the child index offset by leftViewIndex + 1. With
            // leftViewIndex 4, the child at index 2 reports position 7, and that same position is
            // passed to getItemId.
            this.listView.onItemLongClickListener.onItemLongClick(this.listView,view,index + this.listView.leftViewIndex + 1,this.listView.adapter.getItemId(index + (this.listView.leftViewIndex + 1)));
         }
         break;
      }
   }

   @Override
   public boolean onScroll (MotionEvent motionEvent1,MotionEvent motionEvent2,float distanceX,float distanceY) {
      // nextX is changed while holding the list view's monitor, so this update does not interleave
      // with other code that locks the same object. GestureDetector gives distanceX as the
      // previous x minus the current x, so dragging the finger left increases nextX.
      synchronized (this.listView) {
         this.listView.nextX += (int) distanceX;
      }

      // Asks for a new layout so the list can lay itself out again with the updated offset.
      // Returning true consumes the scroll.
      this.listView.requestLayout();
      return true;
   }

   @Override
   public boolean onSingleTapConfirmed (MotionEvent motionEvent) {
      for (int index = 0; index < this.listView.getChildCount(); ++index) {
         View view = this.listView.getChildAt(index);
         if (!this.isTouchOnView(motionEvent,view)) {
            continue;
         }
         // When a child is hit, the click listener and then the selected listener both receive the
         // same position and id. Either listener may be null and is then skipped.
         if (this.listView.onItemClickListener != null) {
            this.listView.onItemClickListener.onItemClick(this.listView,view,this.listView.leftViewIndex + 1 + index,this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + index));
         }

         if (this.listView.onItemSelectedListener != null) {
            this.listView.onItemSelectedListener.onItemSelected(this.listView,view,this.listView.leftViewIndex + 1 + index,this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + index));
         }
         break;
      }
      // Returns true even when no child was hit, so every confirmed tap is consumed.
      return true;
   }
}
