/*
 * Opens a document picked in DocumentFragmentActivity's list. It looks up the row's path, and if
 * the file still exists it starts the viewer intent from IntentUtils with the zoom transition.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.utils.IntentUtils;

import java.io.File;

/**
 * Opens the clicked file from activity.fileList, which is indexed by the row position.
 */
class DocumentFileItemClickListener implements AdapterView.OnItemClickListener {
    final DocumentFragmentActivity activity;

    DocumentFileItemClickListener(DocumentFragmentActivity context) {
        activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // position must be within fileList, and the list must stay in the same order as the
        // adapter rows, or the wrong file opens.
        String path = (String) activity.fileList.get(position);
        File file = new File(path);
        // The path may no longer exist on disk. In that case only a short toast is shown and no
        // intent is started.
        if (file.exists()) {
            Intent intent = IntentUtils.getOpenFileIntent(path);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        } else {
            Toast.makeText(activity.context, R.string.file_nonentity,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
