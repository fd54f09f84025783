/*
 * Handles a button press in a video row's swipe menu. Index 0 deletes the file at that row's path
 * through the host activity, and any other index does nothing.
 */
package com.dalvilix.Browsser720.ui.fragments;

import com.dalvilix.Browsser720.model.slip.OnSlipMenuItemClickListener;
import com.dalvilix.Browsser720.model.slip.SlipMenu;

class VideoSlipItemClickListener implements OnSlipMenuItemClickListener {
    final VideoFragmentActivity activity;

    VideoSlipItemClickListener(VideoFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SlipMenu menu, int index) {
        switch (index) {
            case 0:
                // The path and the row position are both passed so the activity can remove the
                // file and its list entry.
                activity.deleteFile((String) activity.fileList.get(position), position);
                break;
        }
        // true is returned for every index, handled or not.
        return true;
    }
}
