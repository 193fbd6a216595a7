/*
 * Wires CustomerActivity to its layout. The constructor finds the ListRecycleView and
 * ListRefreshLayout by the ids lrv and lrl and stores them in the matching fields. unbind nulls
 * both fields and the target, and a second call throws IllegalStateException.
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

public class CustomerActivity_ViewBinding implements Unbinder {
    private CustomerActivity target;

    @UiThread
    public CustomerActivity_ViewBinding(CustomerActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerActivity_ViewBinding(CustomerActivity target, View source) {
        this.target = target;

        target.lrv = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'lrv'", ListRecycleView.class);
        target.lrl = Utils.findRequiredViewAsType(source, R.id.lrl, "field 'lrl'", ListRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lrv = null;
        target.lrl = null;
    }
}
