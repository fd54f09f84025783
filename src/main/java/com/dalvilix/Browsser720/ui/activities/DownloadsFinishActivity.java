/*
 * Lists finished downloads and keeps the rows in step with download events. It registers with
 * EventDispatcher in onCreate and unregisters in onDestroy. Progress events update the matching
 * row's progress bar, and finish events rebuild the adapter from DownloadController. A menu item
 * clears finished tasks, and tapping a row at 100 percent opens its file from the downloads
 * directory.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.events.EventDispatcher;
import com.dalvilix.Browsser720.events.EventListener;
import com.dalvilix.Browsser720.model.adapters.DownloadListAdapter;
import com.dalvilix.Browsser720.model.download.DownloadTask;
import com.dalvilix.Browsser720.utils.IntentUtils;
import com.dalvilix.Browsser720.utils.Logger;
import com.dalvilix.Browsser720.utils.StorageUtils;

import java.io.File;

public class DownloadsFinishActivity extends ListActivity implements EventListener {

    /**
     * Replaced by a new instance on every refreshList; onEvent reads its progress-bar map, and
     * onCreate builds the first one.
     */
    private DownloadListAdapter adapter;

    @Override
    protected void onDestroy() {
        EventDispatcher.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.downloads_finish_activity);
        setTitle(R.string.DownloadListActivity_Title);
        EventDispatcher.getInstance().addListener(this);
        refreshList();
    }

    @Override
    public void onEvent(String event, Object params) {
        if (event.equals("EVT_DOWNLOAD_ON_START")) {
            // Nothing to do when a download starts.
        } else if (event.equals("EVT_DOWNLOAD_ON_PROGRESS")) {
            if (params != null) {
                DownloadTask task = (DownloadTask) params;
                // Looks up the bar by task; a task with no row here gives null and is skipped.
                // With max fixed at 100, a progress of 45 fills 45 of 100.
                ProgressBar progressBar = (ProgressBar) adapter.getProgressBars().get(task);
                if (progressBar != null) {
                    progressBar.setMax(100);
                    progressBar.setProgress(task.getProgress());
                }
            }
        } else if (event.equals("EVT_DOWNLOAD_ON_FINISHED")) {
            if (params != null) {
                // Finish events with null params are ignored; otherwise the whole adapter is
                // rebuilt along with its progress-bar map.
                refreshList();
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void refreshList() {
        // Builds a fresh adapter on every call rather than updating the old one; onCreate, finish
        // events and the clear menu item all use it to show the current tasks.
        adapter = new DownloadListAdapter(this, DownloadController.getInstance().getTasks(false), false);
        this.setListAdapter(adapter);
    }

    private static final int REMOVE_COMPLETED_DOWNLOADS_ID = Menu.FIRST;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem removeItem = menu.add(0, REMOVE_COMPLETED_DOWNLOADS_ID, 0, R.string.DownloadListActivity_RemoveCompletedDownloads);
        removeItem.setIcon(R.drawable.ic_menu_delete);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        switch (item.getItemId()) {
            case REMOVE_COMPLETED_DOWNLOADS_ID:
                // Clears finished tasks in the controller, then rebuilds the list so the removed
                // rows disappear.
                DownloadController.getInstance().clearFinished();
                refreshList();
                return true;
            default:
                break;
        }

        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        ProgressBar progressBar = ((ProgressBar) v.findViewById(R.id.DownloadRow_ProgressBar));

        // Only a row whose bar reads 100 opens a file; any other value shows a toast instead.
        if (progressBar.getProgress() == 100) {

            File dir = StorageUtils.getDownloadsDirectory();

            TextView textView = ((TextView) v.findViewById(R.id.DownloadRow_FileName));
            // Removes the two fixed marker strings and ".temp" from the row text, trims it, and
            // keeps what follows the last slash, so "/sdcard/d/a.zip.temp" becomes "a.zip". With
            // no slash, lastIndexOf gives -1 and the whole text is kept. The row's text is then
            // overwritten with this bare name.
            String fullName = textView.getText().toString().replace("(完成)", "").replace("(下载取消)", "").replace(".temp", "").trim();
            String fileName = fullName.substring(fullName.lastIndexOf("/") + 1);

            textView.setText(fileName);

            File fullPath = new File(dir, fileName);
            Logger.error("DownloadList", fullPath.getAbsolutePath());
            Intent intent = IntentUtils.getOpenFileIntent(fullPath.getAbsolutePath());
            // A null intent from IntentUtils leads to a toast instead of starting an activity.
            if (intent != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this.getApplicationContext(), "文件不存在", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this.getApplicationContext(), "文件还没下载完", Toast.LENGTH_SHORT).show();
        }
    }
}
