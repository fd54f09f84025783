package com.dalvilix.Browsser720.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 浮层工具栏的基类: 持有菜单项和选择监听, 由子类决定布局和位置
 */
public abstract class QuickAction extends PopupWindow {
    private final Context context;
    private final List<QuickActionItem> items = new ArrayList<QuickActionItem>();
    private OnActionSelectedListener onActionSelectedListener;
    private int popupY;

    public QuickAction(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setContentView(int layoutResId) {
        setContentView(LayoutInflater.from(context).inflate(layoutResId, null));
    }

    protected abstract void positionPopup(Rect anchorRect, View contentView);

    protected abstract void setItems(List<QuickActionItem> items);

    protected int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    protected int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** How far the popup overlaps its anchor. */
    protected int getOffsetY() {
        return 0;
    }

    protected void setPopupPosition(int y, boolean onTop) {
        popupY = y;
    }

    public void addItem(QuickActionItem item) {
        items.add(item);
    }

    public void setOnActionSelectedListener(OnActionSelectedListener listener) {
        onActionSelectedListener = listener;
    }

    public OnActionSelectedListener getOnActionSelectedListener() {
        return onActionSelectedListener;
    }

    public boolean isDismissOnClick() {
        return true;
    }

    /** Shows the items above or below the anchor, wherever there is more room. */
    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(),
                location[1] + anchor.getHeight());
        setItems(items);
        positionPopup(anchorRect, getContentView());
        showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, 0, popupY);
    }
}
