/*
 * Connects ShopCarActivity's annotated fields and click handler to views in its layout. The
 * constructor finds each required view under the source view, casts it, and stores it in the
 * matching activity field. The shopping, check-all and buy views also get debounced click
 * listeners, and all three call onViewClicked. unbind reverses this by clearing the fields and
 * detaching the listeners.
 */
package com.lanvolin.yb.yueban.activity.happycity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  private View shoppingView;
  private View checkallView;
  private View buyView;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // With no source view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    // A view that serves as both a field and a click target is kept in a separate field here, so
    // that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_shopping, "field 'shopping' and method 'onViewClicked'");
    target.shopping = Utils.castView(view, R.id.btn_shopping, "field 'shopping'", Button.class);
    shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'empty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_shopcar_checkall, "field 'checkall' and method 'onViewClicked'");
    target.checkall = Utils.castView(view, R.id.cb_shopcar_checkall, "field 'checkall'", CheckBox.class);
    checkallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.txt_shop_car_total_price, "field 'totalPrice'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.txt_shop_car_freight, "field 'freight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ac_tv_jiesuan, "field 'buy' and method 'onViewClicked'");
    target.buy = Utils.castView(view, R.id.ac_tv_jiesuan, "field 'buy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.shop_car_rv, "field 'mList'", ListRecycleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.shop_car_lrl, "field 'mRefresh'", ListRefreshLayout.class);
    target.shopCarTotalRe = Utils.findRequiredViewAsType(source, R.id.txt_shop_car_total_re, "field 'shopCarTotalRe'", RelativeLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.ll_shop_car_bottom, "field 'bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopping = null;
    target.empty = null;
    target.checkall = null;
    target.totalPrice = null;
    target.freight = null;
    target.buy = null;
    target.mList = null;
    target.mRefresh = null;
    target.shopCarTotalRe = null;
    target.bottom = null;

    // Listeners are detached so the views no longer hold a reference to the activity.
    shoppingView.setOnClickListener(null);
    shoppingView = null;
    checkallView.setOnClickListener(null);
    checkallView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
