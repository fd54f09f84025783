/*
 * Builds the swipe menu of each archive list row with one delete item. The item is sized through
 * the host activity's dpToPx and uses the shared delete drawable.
 */
package com.dalvilix.Browsser720.ui.fragments;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.slip.SlipMenu;
import com.dalvilix.Browsser720.model.slip.SlipMenuCreator;
import com.dalvilix.Browsser720.model.slip.SlipMenuItem;

class ZipSlipMenuCreator implements SlipMenuCreator {
    final ZipFragmentActivity activity;

    ZipSlipMenuCreator(ZipFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SlipMenu menu) {
        // Width is 68 dp, converted to pixels by dpToPx so it scales with screen density.
        SlipMenuItem deleteItem = new SlipMenuItem(activity.context);
        deleteItem.setWidth(activity.dpToPx(68));
        // Every swipe menu creator in this package uses this same delete drawable.
        deleteItem.setIcon(R.drawable.video_ic_delete);
        // The item is added only after its width and icon are set, so the menu gets it fully
        // configured.
        menu.addMenuItem(deleteItem);
    }
}
