/*
 * Fills HotLineCollFragment's mList and mRrfresh from the inflated layout and clears them on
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

public class HotLineCollFragment_ViewBinding implements Unbinder {
  private HotLineCollFragment target;

  @UiThread
  public HotLineCollFragment_ViewBinding(HotLineCollFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.order_lr, "field 'mList'", ListRecycleView.class);
    target.mRrfresh = Utils.findRequiredViewAsType(source, R.id.order_lrl, "field 'mRrfresh'", ListRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotLineCollFragment target = this.target;
    // target marks whether the binding is still live; once the first unbind sets it to null, any
    // later call throws here without touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRrfresh = null;
  }
}
