// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.happycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.NoScrollViewPager;
import java.lang.IllegalStateException;
import java.lang.Override;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // The lookup root is the decor view, so the activity must already have set its content view or
    // both lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the field if the id is absent or the
    // view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.orderlist_viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.orderlist_tab_tl, "field 'tab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind throws here because the first one cleared target; the fields are then nulled
    // so the activity drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tab = null;
  }
}
