package com.lanvolin.yb.yueban.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * GridLayoutManager that survives the IndexOutOfBoundsException RecyclerView throws when its data
 * changed without notifying it (the next notified layout fixes the grid).
 */
public class GridLayoutManagerPlus extends GridLayoutManager {
    public GridLayoutManagerPlus(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("GridLayoutManagerPlus", e);
        }
    }
}
