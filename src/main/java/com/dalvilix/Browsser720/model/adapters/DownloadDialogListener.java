/*
 * Carries out the choice made in the per-download menu, whose item index arrives as which. It
 * reaches the adapter and the task through the row listener that opened the menu. It changes the
 * DownloadController singleton and cancels the task's notification when the adapter has
 * notifications enabled. Afterwards it redraws the list with refresh. Indices 0 to 4 match the
 * menu's five labels in order, and any other index does nothing.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.app.NotificationManager;
import android.content.Context;

import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.utils.Logger;
import com.dalvilix.Browsser720.utils.StorageUtils;

import java.io.File;

class DownloadDialogListener implements android.content.DialogInterface.OnClickListener {
    final DownloadRowClickListener rowListener;

    DownloadDialogListener(DownloadRowClickListener rowListener) {
        this.rowListener = rowListener;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        DownloadController controller = DownloadController.getInstance();
        NotificationManager notificationManager = (NotificationManager) this.rowListener.adapter.context.getSystemService(Context.NOTIFICATION_SERVICE);
        switch (which) {
            // Delete task: the task is cancelled first, then removed from the controller.
            // removeTask gets true and the notification is cancelled only when notifications are
            // on. The list is redrawn afterwards.
            case 0:
                Logger.log("DownloadListAdapter", "删除任务" + which);
                this.rowListener.download.cancel();
                if (this.rowListener.adapter.notifyEnabled) {
                    controller.removeTask(true, this.rowListener.download);
                    notificationManager.cancel(this.rowListener.download.getNotificationId());
                } else {
                    controller.removeTask(false, this.rowListener.download);
                }
                this.rowListener.adapter.refresh();
                break;
            // Same as case 0, then also deletes the downloaded file. The file is found by the
            // task's file name in the downloads directory, and a missing file is skipped.
            case 1:
                Logger.log("DownloadListAdapter", "删除任务和文件"+ which);
                this.rowListener.download.cancel();
                if (this.rowListener.adapter.notifyEnabled) {
                    controller.removeTask(true, this.rowListener.download);
                    notificationManager.cancel(this.rowListener.download.getNotificationId());
                } else {
                    controller.removeTask(false, this.rowListener.download);
                }
                this.rowListener.adapter.refresh();
                File file = new File(StorageUtils.getDownloadsDirectory(), this.rowListener.download.getFileName());
                if (file.exists()) {
                    file.delete();
                }
                break;
            // Clear all tasks: with notifications on, this calls clearUnfinished with the
            // notification manager, otherwise clearFinished. No single task is cancelled here.
            case 2:
            	Logger.log("DownloadListAdapter", "清除全部任务"+ which);
                if (this.rowListener.adapter.notifyEnabled) {
                    controller.clearUnfinished(notificationManager);
                } else {
                    controller.clearFinished();
                }
                this.rowListener.adapter.refresh();
                break;
            // Like case 2, but true is passed to whichever controller call runs.
            case 3:
            	Logger.log("DownloadListAdapter", "清除全部任务和文件"+ which);
                if (this.rowListener.adapter.notifyEnabled) {
                    controller.clearUnfinished(true, notificationManager);
                } else {
                    controller.clearFinished(true);
                }
                this.rowListener.adapter.refresh();
                break;
            // Cancel only dismisses the dialog and leaves every task unchanged.
            case 4:
            	Logger.log("DownloadListAdapter", "取消"+ which);
                dialog.dismiss();
                break;
        }
    }
}
