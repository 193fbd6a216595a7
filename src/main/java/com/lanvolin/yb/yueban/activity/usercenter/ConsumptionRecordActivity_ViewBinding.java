/*
 * Wires ConsumptionRecordActivity to its layout. The constructor looks up the ListRecycleView and
 * ListRefreshLayout by id and stores them in mList and mRefresh. unbind nulls both fields and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class ConsumptionRecordActivity_ViewBinding implements Unbinder {
    private ConsumptionRecordActivity target;

    @UiThread
    public ConsumptionRecordActivity_ViewBinding(ConsumptionRecordActivity target) {
        // Uses the window's decor view as the root, so setContentView must come before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsumptionRecordActivity_ViewBinding(ConsumptionRecordActivity target, View source) {
        this.target = target;

        target.mList = Utils.findRequiredViewAsType(source, R.id.consumption_lr, "field 'mList'", ListRecycleView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.consumption_lrl, "field 'mRefresh'", ListRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumptionRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
        target.mRefresh = null;
    }
}
