/*
 * A RecyclerView with the three standard constructors and no added behaviour, usable from XML or
 * from code.
 */
package com.lanvolin.yb.yueban.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ListRecycleView extends RecyclerView {

    public ListRecycleView(Context context) {
        super(context);
    }

    public ListRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
