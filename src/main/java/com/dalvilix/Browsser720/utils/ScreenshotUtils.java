/*
 * Captures an activity's whole window as a bitmap, saves it as a PNG in a caller-given folder and
 * posts a big-picture notification that opens that file. saveScreenshot drives the flow.
 * captureView copies the decor view's drawing cache and then restores the view's cache settings.
 * The file name comes from TimeUtils.getTimeString, and showNotification reuses that bitmap and
 * name.
 */
package com.dalvilix.Browsser720.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.dalvilix.Browsser720.R;

import java.io.File;
import java.io.FileOutputStream;

public class ScreenshotUtils
{
    // 截取控件的bitmap
    private static Bitmap captureView(View v)
    {
        // 去除焦点，以恢复到初始界面
        v.clearFocus();
        v.setPressed(false);

        // 重置状态
        boolean willNotCache = v.willNotCacheDrawing();
        // Caching is forced on and the cache background cleared so buildDrawingCache renders the
        // view itself; the original settings are kept so they can be restored.
        v.setWillNotCacheDrawing(false);
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);

        // 原背景色不为0时先销毁旧缓存
        if (color != 0) v.destroyDrawingCache();

        // 构建缓存并且返回bitmap
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        // When no cache could be built, the saved settings are restored before returning null.
        if (cacheBitmap == null)
        {
            v.setWillNotCacheDrawing(willNotCache);
            v.setDrawingCacheBackgroundColor(color);
            return null;
        }
        // A copy is needed because the cache bitmap is destroyed right after this.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        // 销毁缓存信息
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    // 根据activity获取当前屏幕的截图，保存为png并发出通知
    public static void saveScreenshot(Activity activity, File filePath)
    {
        Bitmap bitmap = captureView(activity.getWindow().getDecorView());
        try
        {
            String fileName = TimeUtils.getTimeString() + ".png";
            File file = new File(filePath, fileName);
            if (!file.exists())
            {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            if (null != fos)
            {
                try
                {
                    // PNG is lossless, so compress ignores the quality value 90.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                }
                finally
                {
                    fos.close();
                }
            }
            // The notification shows the in-memory bitmap, not the file read back from storage.
            showNotification(activity, fileName, filePath, bitmap);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static void showNotification(Context context, String fileName,
            File filePath, Bitmap bitmap)
    {
        // The summary always shows a Photo/Screenshots/ prefix, matching
        // StorageUtils.getScreenshotsDirectory, while the tap target uses the real filePath.
        String content = "Photo/Screenshots/" + fileName;
        // Each call derives its id from TimeUtils.getTimeNumber. A new id posts a separate
        // notification, while a repeated id replaces the earlier one.
        int notifyID = Integer.parseInt(TimeUtils.getTimeNumber());
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String strPicPath = filePath + "/" + fileName;
        Intent intent = IntentUtils.getOpenFileIntent(strPicPath);

        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(),
                0, intent, 0);

        NotificationCompat.BigPictureStyle bigBitmapStyle = new NotificationCompat.BigPictureStyle();
        bigBitmapStyle.setBigContentTitle("截屏完成").setSummaryText(content).bigPicture(bitmap);

        Notification notification = new NotificationCompat.Builder(context)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.icon_screenno)
                .setTicker("Screenshotcompleted").setContentTitle("截屏完成").setContentText(content).setStyle(bigBitmapStyle)
                .setContentInfo("").setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
                .build();// 初始化通知消息
        notificationManager.notify(notifyID, notification);
    }
}
