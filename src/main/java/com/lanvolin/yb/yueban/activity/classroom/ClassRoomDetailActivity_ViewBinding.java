/*
 * Binds the classroom detail activity's refresh layout and list view to its fields, and nulls both
 * fields again on unbind.
 */
package com.lanvolin.yb.yueban.activity.classroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class ClassRoomDetailActivity_ViewBinding implements Unbinder {
    private ClassRoomDetailActivity target;

    @UiThread
    public ClassRoomDetailActivity_ViewBinding(ClassRoomDetailActivity target) {
        // With only the activity given, views are searched from its window decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassRoomDetailActivity_ViewBinding(ClassRoomDetailActivity target, View source) {
        this.target = target;

        target.listRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lrl, "field 'listRefreshLayout'", ListRefreshLayout.class);
        target.listRecycleView = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'listRecycleView'", ListRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassRoomDetailActivity target = this.target;
        // A second unbind throws, because the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listRefreshLayout = null;
        target.listRecycleView = null;
    }
}
