// Stand-in for BaseRecyclerViewAdapterHelper's BaseItemDraggableAdapter: this app never enables drag or swipe on it.
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** Item swipe is off unless enabled, and nothing here enables it, so there is nothing to undo. */
    public void disableSwipeItem() {
    }
}
