/*
 * Wraps a request for a new layout of the given VideoListView in a Runnable, so the request can be
 * posted to run later.
 */
package com.dalvilix.Browsser720.ui.components;

class VideoListLayoutRunnable implements Runnable {
   final VideoListView listView;
   VideoListLayoutRunnable (VideoListView listView) {
      this.listView = listView;
   }

   @Override
   public void run () {
      this.listView.requestLayout();
   }
}
