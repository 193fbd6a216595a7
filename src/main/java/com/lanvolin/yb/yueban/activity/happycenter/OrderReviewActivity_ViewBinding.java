// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.happycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class OrderReviewActivity_ViewBinding implements Unbinder {
  private OrderReviewActivity target;

  @UiThread
  public OrderReviewActivity_ViewBinding(OrderReviewActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must have set its content
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReviewActivity_ViewBinding(OrderReviewActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException mentioning mList if order_lr is missing or is not a
    // ListRecycleView.
    target.mList = Utils.findRequiredViewAsType(source, R.id.order_lr, "field 'mList'", ListRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReviewActivity target = this.target;
    // Guards against a double unbind; target is cleared before mList, so any later unbind fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
