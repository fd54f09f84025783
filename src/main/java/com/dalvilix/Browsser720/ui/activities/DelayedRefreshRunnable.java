/*
 * Runnable that sleeps 50 ms, then posts an empty message so DelayedRefreshHandler refreshes the
 * UI.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.os.Handler;

class DelayedRefreshRunnable implements Runnable {
      final MainActivity              activity;
      private Handler                 handler;
      
      DelayedRefreshRunnable(final MainActivity activity) {
         this.activity = activity;
         // The handler is built without a Looper, so it binds to the constructing thread's looper.
         this.handler = new DelayedRefreshHandler(this);
      }
      
      @Override
      public void run() {
         try {
            Thread.sleep(50);
            this.handler.sendEmptyMessage(0);
         }
         catch (final InterruptedException e) {
            // An interrupted sleep still triggers the refresh, only sooner.
            this.handler.sendEmptyMessage(0);
         }
      }
   }
