/*
 * Looks up the two views BaseShopOrderFragment needs by their ids and stores them in its fields.
 * unbind() clears both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.lanvolin.yb.yueban.activity.happycenter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class BaseShopOrderFragment_ViewBinding implements Unbinder {
  private BaseShopOrderFragment target;

  @UiThread
  public BaseShopOrderFragment_ViewBinding(BaseShopOrderFragment target, View source) {
    this.target = target;

    // Lookup fails if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.mList = Utils.findRequiredViewAsType(source, R.id.order_lr, "field 'mList'", ListRecycleView.class);
    target.mRrfresh = Utils.findRequiredViewAsType(source, R.id.order_lrl, "field 'mRrfresh'", ListRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseShopOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRrfresh = null;
  }
}
