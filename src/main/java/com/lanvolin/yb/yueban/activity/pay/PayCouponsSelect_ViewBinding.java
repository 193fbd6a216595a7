/*
 * Binds the list view of PayCouponsSelect to its listRecycleView field and clears that field again
 * on unbind.
 */
package com.lanvolin.yb.yueban.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;

public class PayCouponsSelect_ViewBinding implements Unbinder {
  private PayCouponsSelect target;

  @UiThread
  public PayCouponsSelect_ViewBinding(PayCouponsSelect target) {
    // Uses the window's decor view as the root, so the lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCouponsSelect_ViewBinding(PayCouponsSelect target, View source) {
    this.target = target;

    // Throws if R.id.rv is missing from the layout or is not a ListRecycleView, so a layout
    // mismatch fails at bind time.
    target.listRecycleView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'listRecycleView'", ListRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCouponsSelect target = this.target;
    // A second unbind throws; target is cleared before the field, which marks this binding as
    // spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRecycleView = null;
  }
}
