/*
 * Builds the swipe menu for each document row. The width goes through the activity's dpToPx so it
 * scales with screen density.
 */
package com.dalvilix.Browsser720.ui.fragments;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.slip.SlipMenu;
import com.dalvilix.Browsser720.model.slip.SlipMenuCreator;
import com.dalvilix.Browsser720.model.slip.SlipMenuItem;

/**
 * Adds exactly one delete item, 68 dp wide. DocumentSlipItemClickListener relies on it being at index 0.
 */
class DocumentSlipMenuCreator implements SlipMenuCreator {
    final DocumentFragmentActivity activity;

    DocumentSlipMenuCreator(DocumentFragmentActivity context) {
        activity = context;
    }

    @Override
    public void create(SlipMenu menu) {
        SlipMenuItem deleteItem = new SlipMenuItem(activity.context);
        deleteItem.setWidth(activity.dpToPx(68));
        deleteItem.setIcon(R.drawable.video_ic_delete);
        // A second item added here would reach the click listener as index 1, which it ignores.
        menu.addMenuItem(deleteItem);
    }
}
