/*
 * Binds the activity's single list view. The constructor finds the required mycompany_lr view
 * under the given root and stores it in mList. unbind clears that field once and throws if called
 * again.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;

public class WithdrawAccountActivity_ViewBinding implements Unbinder {
  private WithdrawAccountActivity target;

  @UiThread
  public WithdrawAccountActivity_ViewBinding(WithdrawAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawAccountActivity_ViewBinding(WithdrawAccountActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks mycompany_lr or if that view is not a ListRecycleView.
    target.mList = Utils.findRequiredViewAsType(source, R.id.mycompany_lr, "field 'mList'", ListRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
