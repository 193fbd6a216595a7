/*
 * Binds ShopOrderActivity's views by id, wiring the pay button's clicks to onViewClicked through a
 * debounced listener, and unbinding nulls those fields and removes the listener.
 */
package com.lanvolin.yb.yueban.activity.happycity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class ShopOrderActivity_ViewBinding implements Unbinder {
  private ShopOrderActivity target;

  private View btnOrderpayView;

  @UiThread
  public ShopOrderActivity_ViewBinding(ShopOrderActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderActivity_ViewBinding(final ShopOrderActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.shoporder_rv, "field 'mList'", ListRecycleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.shoporder_lrl, "field 'mRefresh'", ListRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_orderpay, "field 'btnOrderpay' and method 'onViewClicked'");
    target.btnOrderpay = Utils.castView(view, R.id.btn_orderpay, "field 'btnOrderpay'", Button.class);
    btnOrderpayView = view;
    // The debouncing listener drops rapid repeated taps, so onViewClicked does not fire twice from
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.totalprice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefresh = null;
    target.btnOrderpay = null;
    target.totalprice = null;

    btnOrderpayView.setOnClickListener(null);
    btnOrderpayView = null;
  }
}
