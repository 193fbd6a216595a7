package com.lanvolin.yb.yueban.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager that survives the IndexOutOfBoundsException RecyclerView throws when its
 * data changed without notifying it (the next notified layout fixes the list).
 */
public class LinearLayoutManagerPlus extends LinearLayoutManager {
    public LinearLayoutManagerPlus(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("LinearLayoutManagerPlus", e);
        }
    }
}
