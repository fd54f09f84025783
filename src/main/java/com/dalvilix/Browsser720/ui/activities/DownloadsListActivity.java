/*
 * Registers with EventDispatcher in onCreate and unregisters in onDestroy, so events stop arriving
 * once the screen is gone. Start and finish events rebuild the adapter from DownloadController.
 * Progress events look the task up in the adapter's progress bar map and update only that bar. A
 * tap shows the task's file name and percentage.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.events.EventDispatcher;
import com.dalvilix.Browsser720.events.EventListener;
import com.dalvilix.Browsser720.model.adapters.DownloadListAdapter;
import com.dalvilix.Browsser720.model.download.DownloadTask;

/**
 * Lists running downloads from getTasks(true). Progress events move their row's bar; a finished
 * task has left getTasks(true), so the list is rebuilt without it.
 */
public class DownloadsListActivity extends ListActivity implements EventListener {

    private DownloadListAdapter adapter;

    @Override
    protected void onDestroy() {
        EventDispatcher.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.downloads_list_activity);
        setTitle(R.string.Main_MenuShowDownLoading);
        EventDispatcher.getInstance().addListener(this);
        refreshList();
    }

    @Override
    public void onEvent(String event, Object params) {
        if (event.equals("EVT_DOWNLOAD_ON_START")) {
            // The started task has joined getTasks(true).
            refreshList();
        } else if (event.equals("EVT_DOWNLOAD_ON_PROGRESS")) {
            if (params != null) {
                DownloadTask task = (DownloadTask) params;
                // A task with no bar in the map, such as one absent from the current list, is
                // skipped.
                ProgressBar progressBar = (ProgressBar) adapter.getProgressBars().get(task);
                if (progressBar != null) {
                    // Progress is treated as a percentage, so the maximum is fixed at 100; for
                    // example, getProgress 45 fills 45 of 100.
                    progressBar.setMax(100);
                    progressBar.setProgress(task.getProgress());
                }
            }
        } else if (event.equals("EVT_DOWNLOAD_ON_FINISHED")) {
            // A finish event with null params leaves the list as it is.
            if (params != null) {
                refreshList();
            }
        }
    }

    private void refreshList() {
        adapter = new DownloadListAdapter(this, DownloadController.getInstance().getTasks(true), true);
        this.setListAdapter(adapter);
    }

    /**
     * A running download cannot be opened yet: a dialog tells how far it has come.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        DownloadTask task = (DownloadTask) adapter.getItem(position);
        // Every ".temp" in the name is removed for display, so "a.zip.temp" shows as "a.zip".
        new AlertDialog.Builder(this).setTitle(task.getFileName().replace(".temp", ""))
                .setMessage(getString(R.string.DownloadsListActivity_Downloading, task.getProgress()))
                .setPositiveButton(android.R.string.ok, new DownloadsDismissListener(this)).show();
    }
}
