/*
 * ButterKnife binding for BaseCollFragment. The constructor looks up order_lr and order_lrl in the
 * inflated view and assigns them to the fragment's fields, and unbind nulls those fields.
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

public class BaseCollFragment_ViewBinding implements Unbinder {
  private BaseCollFragment target;

  @UiThread
  public BaseCollFragment_ViewBinding(BaseCollFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either view is missing from the layout or has another type,
    // so the layout must contain both ids.
    target.mList = Utils.findRequiredViewAsType(source, R.id.order_lr, "field 'mList'", ListRecycleView.class);
    target.mRrfresh = Utils.findRequiredViewAsType(source, R.id.order_lrl, "field 'mRrfresh'", ListRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCollFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRrfresh = null;
  }
}
