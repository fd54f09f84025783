/*
 * Refresh listener given to the category grid. It keeps a fragment reference and declares no
 * methods of its own.
 */
package com.dalvilix.Browsser720.ui.fragments;

import com.dalvilix.Browsser720.ui.components.GridRefreshListener;

class CategoryRefreshListener implements GridRefreshListener {
    final CategoryGridFragment fragment;

    CategoryRefreshListener(CategoryGridFragment fragment) {
        this.fragment = fragment;
    }
}
