/*
 * Handles a button press in an image row's swipe menu. Index 0 deletes the image at that row's
 * path through the host activity, and any other index does nothing.
 */
package com.dalvilix.Browsser720.ui.fragments;

import com.dalvilix.Browsser720.model.slip.OnSlipMenuItemClickListener;
import com.dalvilix.Browsser720.model.slip.SlipMenu;

class ImgSlipItemClickListener implements OnSlipMenuItemClickListener {
    final ImgFragmentActivity activity;

    ImgSlipItemClickListener(ImgFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SlipMenu menu, int index) {
        switch (index) {
            case 0:
                // The path from imagePaths and the row position are both passed so the activity
                // can remove the file and its entry.
                activity.deleteImage((String) activity.imagePaths.get(position), position);
                break;
        }
        // true is returned for every index, handled or not.
        return true;
    }
}
