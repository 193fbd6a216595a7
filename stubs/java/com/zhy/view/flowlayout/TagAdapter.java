// Stand-in for the zhy FlowLayout library's TagAdapter: the tag data, tag views and preset selection.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    final Set<Integer> preset = new HashSet<>();
    TagFlowLayout owner;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void setSelectedList(int... poss) {
        preset.clear();
        for (int p : poss) preset.add(p);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (owner != null) owner.onDataChanged();
    }
}
