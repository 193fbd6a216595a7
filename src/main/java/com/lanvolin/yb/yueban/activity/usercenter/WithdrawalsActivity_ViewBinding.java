/*
 * Binds the two list views of WithdrawalsActivity through ButterKnife. The constructors look up
 * each view by id under a root view and assign it to the activity's fields. unbind clears those
 * fields and this object's link to the activity.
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

public class WithdrawalsActivity_ViewBinding implements Unbinder {
  private WithdrawalsActivity target;

  @UiThread
  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view has a different type; the quoted field
    // name goes into that error message.
    target.mList = Utils.findRequiredViewAsType(source, R.id.rechargerecord_lr, "field 'mList'", ListRecycleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rechargerecord_lrl, "field 'mRefresh'", ListRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalsActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefresh = null;
  }
}
