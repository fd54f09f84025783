/*
 * Reports whether a package owns any recent task. It resolves each task's base intent to an
 * activity and compares that activity's package name, ignoring case. A SecurityException, raised
 * without the GET_TASKS permission, is logged and gives false.
 */
package com.task.check;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.Iterator;

public final class TaskChecker
{
  public static boolean isAppInRecentTasks(Context context, String packageName)
  {
    ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
    PackageManager packageManager = context.getPackageManager();
    try
    {
      // Asks for at most 64 recent tasks, with no flags.
      Iterator<ActivityManager.RecentTaskInfo> iterator = activityManager.getRecentTasks(64, 0).iterator();
      while (iterator.hasNext())
      {
        ActivityManager.RecentTaskInfo taskInfo = iterator.next();
        ResolveInfo resolveInfo = packageManager.resolveActivity(taskInfo.baseIntent, 0);
        // Tasks whose intent resolves to no activity are skipped.
        if ((resolveInfo != null) && (resolveInfo.activityInfo.packageName.equalsIgnoreCase(packageName)))
        {
          return true;
        }
      }
      return false;
    }
    catch (SecurityException e)
    {
      Log.e("", "权限缺失，请在AndroidManifest.xml中添加：android.permission.GET_TASKS");
      Log.e("", "权限缺失，请在AndroidManifest.xml中添加：android.permission.GET_TASKS");
      Log.e("", "权限缺失，请在AndroidManifest.xml中添加：android.permission.GET_TASKS");
    }
    return false;
  }
}
