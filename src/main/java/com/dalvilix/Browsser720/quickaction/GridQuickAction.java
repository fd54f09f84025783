/*
 * QuickAction variant that shows its items in a grid. The constructor loads the grid layout.
 * setItems binds the items through an adapter and one shared click listener. positionPopup
 * measures the content at full screen width and places it on whichever side of the anchor has more
 * room.
 */
package com.dalvilix.Browsser720.quickaction;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalvilix.Browsser720.R;

import java.util.List;

/**
 * 浮层工具栏（网格布局）
 */
public class GridQuickAction extends QuickAction {

    //网格布局
    GridView gridView;
    //监听事件
    private AdapterView.OnItemClickListener itemClickListener = new GridItemClickListener(this);

    public GridQuickAction(Context context) {
        super(context);
        //加载网格布局样式
        setContentView(R.layout.gd_quick_action_grid);
        //初始化网格布局控件
        gridView = (GridView)getContentView().findViewById(R.id.gdi_grid);
    }

    /*
       该方法用于确定PopupWindow的大小及位置
     */
    @Override
    protected void positionPopup(Rect anchorRect, View contentView) {
        //设置控件布局
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //计算控件长宽
        contentView.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.EXACTLY), ViewGroup.LayoutParams.WRAP_CONTENT);
        //获取控件高度
        int contentHeight = contentView.getMeasuredHeight();
        //获取纵向偏移量
        int offset = getOffsetY() ;
        //设置浮层显示位置
        boolean onTop = anchorRect.top > getScreenHeight() - anchorRect.bottom;
        // Example: with screen height 1000 and an anchor from 700 to 760, 700 > 240, so the popup
        // goes above at y = 700 - contentHeight + offset. The offset is added above but subtracted
        // below, so in both cases the popup overlaps the anchor by offset.
        int y = onTop ? anchorRect.top - contentHeight + offset : anchorRect.bottom - offset;
        setPopupPosition(y, onTop);
    }

    /*
      该方法用于确定网格布局
    */
    @Override
    protected void setItems(List<QuickActionItem> items) {
        //设置网格布局适配器
        gridView.setAdapter(new QuickActionGridAdapter(this, items));
        //设置监听事件
        gridView.setOnItemClickListener(itemClickListener);
    }
}
