/*
 * Feeds a list of PickItem entries to a list widget, showing each one as a single text row with
 * its icon on the left. Rows come from the pick_item layout, whose root is cast straight to
 * TextView, and recycled rows are refilled instead of being inflated again.
 */
package com.obtelor.cn200.dalink;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Kept as the caller's own list, so the count and the rows follow later changes to it.
     */
    private final List<PickItem> items;

    public AppListAdapter(Context context, List<PickItem> items) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // Inflated against the parent but not attached to it, so the parent's layout params
            // apply while the list widget still adds the row itself.
            view = this.inflater.inflate(R.layout.pick_item, parent, false);
        } else {
            view = convertView;
        }
        PickItem item = (PickItem) this.getItem(position);
        TextView textView = (TextView) view;
        textView.setText(item.label);
        // The icon sits left of the text at its intrinsic size, with no other edges set.
        textView.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
        return view;
    }
}
