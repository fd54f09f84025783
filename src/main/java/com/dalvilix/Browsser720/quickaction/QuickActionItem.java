/*
 * Icon and title for one quick-action entry, resolved from resource ids once in the constructor
 * and kept in public fields.
 */
package com.dalvilix.Browsser720.quickaction;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 包含图标、标题的对象
 */
public class QuickActionItem {

    public Drawable icon;
    public CharSequence title;

    public QuickActionItem(Context context,int iconResId, int titleResId) {
        icon = context.getResources().getDrawable(iconResId);
        title = context.getResources().getString(titleResId);
    }

}
