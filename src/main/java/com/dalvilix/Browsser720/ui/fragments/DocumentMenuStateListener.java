/*
 * Receives the open and close events of the document list's slip menus, each with its row
 * position.
 */
package com.dalvilix.Browsser720.ui.fragments;

import com.dalvilix.Browsser720.model.slip.OnSlipMenuStateListener;

/**
 * Opening and closing a slip menu need no reaction here, so both callbacks are empty.
 */
class DocumentMenuStateListener implements OnSlipMenuStateListener {
    final DocumentFragmentActivity activity;

    DocumentMenuStateListener(DocumentFragmentActivity context) {
        activity = context;
    }

    @Override
    public void onMenuOpened(int position) {
    }

    @Override
    public void onMenuClosed(int position) {
    }
}
