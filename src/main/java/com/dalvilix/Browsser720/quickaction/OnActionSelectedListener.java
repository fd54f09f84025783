package com.dalvilix.Browsser720.quickaction;

/**
 * Listener for items click
 * 网格布局监听事件接口
 */
public interface OnActionSelectedListener {

    /**
     * On item selected
     * 网格布局监听事件
     * @param source QuickAction dialog the item was clicked on
     * @param position Position of item clicked
     */
    public abstract void onActionSelected(QuickAction source, int position);

}
