/*
 * TimerTask that, on each run on the Timer's thread, reports a "running" event with the current
 * millisecond time.
 */
package com.dalvilix.Browsser720.ui.activities;

import com.dalvilix.Browsser720.utils.NetworkUtils;

import java.util.TimerTask;

class RunningTimeTask extends TimerTask {
   final MainActivity activity;
   
   RunningTimeTask(final MainActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public void run() {
      NetworkUtils.startStatService(this.activity.context, "running", System.currentTimeMillis());
   }
}
