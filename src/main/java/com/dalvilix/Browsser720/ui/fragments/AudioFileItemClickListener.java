/*
 * Handles taps on the audio list. It looks up the tapped row's path in the host activity's
 * fileList, then either opens the file with a zoom transition or shows a short toast when the file
 * is gone.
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
 * Opens a tapped audio file with the intent IntentUtils builds for its path.
 */
class AudioFileItemClickListener implements AdapterView.OnItemClickListener {
    final AudioFragmentActivity activity;

    AudioFileItemClickListener(AudioFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must be a valid index into fileList, whose entries are cast to String
        // paths.
        String path = (String) activity.fileList.get(position);
        File file = new File(path);
        // A listed path may no longer exist on disk, so it is checked before any intent is built.
        if (file.exists()) {
            Intent intent = IntentUtils.getOpenFileIntent(path);
            activity.startActivity(intent);
            // The transition is set straight after startActivity so that it applies to this
            // launch.
            activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        } else {
            Toast.makeText(activity.context,
                    R.string.file_nonentity, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
