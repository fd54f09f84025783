/*
 * Handler that ignores message contents and calls the activity's refreshUi for any message it
 * receives, reaching the activity through DelayedRefreshRunnable.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.os.Handler;
import android.os.Message;

class DelayedRefreshHandler extends Handler {
         final DelayedRefreshRunnable runnable;
         
         DelayedRefreshHandler(final DelayedRefreshRunnable runnable) {
            this.runnable = runnable;
         }
         
         @Override
         public void handleMessage(final Message msg) {
            this.runnable.activity.refreshUi();
         }
      }
