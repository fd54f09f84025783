/*
 * Finishes the given activity when a dialog is cancelled, when any dialog button is clicked, or
 * when it is run as a Runnable.
 */
package com.dalvilix.Browsser720.scan;

import android.app.Activity;
import android.content.DialogInterface;

public final class ActivityFinisher implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, Runnable {
  private final Activity activity;

  public ActivityFinisher(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    run();
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    run();
  }

  @Override
  public void run() {
    activity.finish();
  }

}
