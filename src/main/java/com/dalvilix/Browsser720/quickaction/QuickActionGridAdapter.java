package com.dalvilix.Browsser720.quickaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;

import java.util.List;

/**
 * 网格布局的适配器: 每格显示菜单项的图标和标题
 */
class QuickActionGridAdapter extends BaseAdapter {
    final GridQuickAction owner;
    final List<QuickActionItem> items;

    QuickActionGridAdapter(GridQuickAction owner, List<QuickActionItem> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.gd_quick_action_grid_item, parent, false));
        QuickActionItem item = items.get(position);
        cell.setText(item.title);
        cell.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
        return cell;
    }
}
