/*
 * Fills RoomCollFragment's recycleView and mRefresh from the inflated layout and clears them on
 * unbind. Both lookups are required ones, so a missing view or a view of the wrong type fails
 * inside the constructor.
 */
package com.lanvolin.yb.yueban.fragment.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class RoomCollFragment_ViewBinding implements Unbinder {
  private RoomCollFragment target;

  @UiThread
  public RoomCollFragment_ViewBinding(RoomCollFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.test_fragement_list, "field 'recycleView'", ListRecycleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.test_fragement_refresh, "field 'mRefresh'", ListRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomCollFragment target = this.target;
    // target marks whether the binding is still live: after the first unbind it is null, so a
    // second call throws here before any field changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.mRefresh = null;
  }
}
