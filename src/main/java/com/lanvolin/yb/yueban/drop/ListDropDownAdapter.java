/*
 * Supplies string rows to an AdapterView and keeps checkItem as the single highlighted position.
 * setNewData swaps the list and clears the highlight, and setCheckItem moves it. Both then call
 * notifyDataSetChanged, which makes getView rebuild the rows. getView reuses any TextView handed
 * back to it.
 */
package com.lanvolin.yb.yueban.drop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Plain text rows of a drop-down list; the checked row is highlighted in orange.
 */
public class ListDropDownAdapter extends BaseAdapter {
    private final Activity context;
    private List<String> list;
    /**
     * -1 matches no row, since positions start at 0, so nothing is highlighted.
     */
    private int checkItem = -1;

    public ListDropDownAdapter(Activity context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setNewData(List<String> list) {
        this.list = list;
        // The old index would otherwise highlight an unrelated row in the new list.
        checkItem = -1;
        notifyDataSetChanged();
    }

    public void setCheckItem(int position) {
        checkItem = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setNewData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes any recycled view came from this method, which only ever returns
        // TextViews.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            // Padding is 12 dp converted to pixels and then truncated; at density 2.0 this gives
            // 24 px.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(14);
        }
        // Both colors are set on every call because a recycled TextView still carries the last
        // row's colors.
        boolean checked = position == checkItem;
        tv.setText(list.get(position));
        tv.setTextColor(checked ? 0xFFFF8A2B : 0xFF333333);
        tv.setBackgroundColor(checked ? 0xFFF5F5F5 : 0xFFFFFFFF);
        return tv;
    }
}
