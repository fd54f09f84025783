package com.dalvilix.Browsser720.model.adapters;

import android.widget.BaseAdapter;

/**
 * A list adapter whose rows hold an icon, a title and a button in an ItemHolder kept as the row's tag.
 */
abstract class ItemListAdapter extends BaseAdapter {
}
