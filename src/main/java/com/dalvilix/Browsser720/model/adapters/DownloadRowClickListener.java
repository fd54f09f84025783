/*
 * Opens the action menu for one download row when its stop button is pressed, and passes the
 * adapter and task on to the dialog's listener.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.dalvilix.Browsser720.model.download.DownloadTask;

/**
 * 下载管理Item的监听事件
 */
class DownloadRowClickListener implements View.OnClickListener {
    final DownloadListAdapter adapter;
    final DownloadTask download;

    DownloadRowClickListener(DownloadListAdapter adapter, DownloadTask download) {
        this.adapter = adapter;
        this.download = download;
    }

    @Override
    public void onClick(View v) {
    	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(adapter.context);
		dialogBuilder.setCancelable(true);
		// The label order sets the index that DownloadDialogListener switches on, from 0 (delete
		// task) to 4 (cancel).
		dialogBuilder.setItems( new String[] { "删除任务", "删除任务和文件", "清除全部任务",  "清除全部任务和文件", "取消" }, new DownloadDialogListener(this));
		Dialog dialog = dialogBuilder.create();
		dialog.show();
    }
}
