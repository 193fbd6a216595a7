package com.lanvolin.yb.yueban.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ajguan.library.EasyRefreshLayout;

/**
 * Pull-to-refresh / load-more container of the app's lists.
 */
public class ListRefreshLayout extends EasyRefreshLayout {
    public ListRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
