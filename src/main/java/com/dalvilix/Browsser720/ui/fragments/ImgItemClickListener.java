/*
 * Opens the image behind a tapped list row: the row position indexes the activity's imagePaths
 * list, and an existing file is started through the intent IntentUtils builds, with a zoom
 * transition.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.utils.IntentUtils;

import java.io.File;

class ImgItemClickListener implements android.widget.AdapterView.OnItemClickListener {

     final ImgFragmentActivity activity;

    ImgItemClickListener(ImgFragmentActivity imgFragmentActivity) {
        this.activity = imgFragmentActivity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view,
                            int position, long id) {
        // position must index imagePaths in the order the adapter shows; each element is cast to
        // String.
        String filepath = (String) activity.imagePaths.get(position);
        File file = new File(filepath);
        if (file.exists()) {
            Intent intent = IntentUtils.getOpenFileIntent(filepath);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.zoomin,
                    R.anim.zoomout);
        } else {
            // A path whose file is gone only shows a toast; the entry stays in the list.
            Toast.makeText(activity.context,
                    R.string.file_nonentity,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
