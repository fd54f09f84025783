/*
 * Acts on a tapped slip menu item in the document list. For the delete item it passes the row's
 * path and position to the activity's deleteFile.
 */
package com.dalvilix.Browsser720.ui.fragments;

import com.dalvilix.Browsser720.model.slip.OnSlipMenuItemClickListener;
import com.dalvilix.Browsser720.model.slip.SlipMenu;

class DocumentSlipItemClickListener implements OnSlipMenuItemClickListener {
    final DocumentFragmentActivity activity;

    DocumentSlipItemClickListener(DocumentFragmentActivity context) {
        activity = context;
    }

    @Override
    public boolean onMenuItemClick(int position, SlipMenu menu, int index) {
        // Index 0 is the delete item, the only one DocumentSlipMenuCreator adds. Any other index does nothing
        // but is still reported as handled.
        switch (index) {
            case 0:
                // position indexes fileList, so it must still match the row when the item is
                // tapped.
                activity.deleteFile((String) activity.fileList.get(position), position);
                break;
        }
        return true;
    }
}
