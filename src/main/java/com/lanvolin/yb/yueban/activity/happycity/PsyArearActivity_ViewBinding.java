/*
 * Links PsyArearActivity's fields to the views found under a given root view, and routes taps on
 * the three sort headers and the age label to onViewClicked. The constructor looks up each view by
 * id and fails if one is missing or has the wrong type. It keeps the four clickable views so that
 * unbind can remove their listeners. unbind clears all of these references and may run only once.
 */
package com.lanvolin.yb.yueban.activity.happycity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class PsyArearActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call detects this and throws.
   */
  private PsyArearActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View headerIsNewReView;
  private View headerSaleCountReView;
  private View headerPricesReView;
  private View headerAgeView;

  /**
   * Uses the activity's decor view as the root, so ids are searched across the whole window.
   */
  @UiThread
  public PsyArearActivity_ViewBinding(PsyArearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PsyArearActivity_ViewBinding(final PsyArearActivity target, View source) {
    this.target = target;

    // Required lookups: Utils throws if the id is absent or the view has another type, and the
    // quoted field name appears in the message.
    target.shopRv = Utils.findRequiredViewAsType(source, R.id.shop_rv, "field 'shopRv'", ListRecycleView.class);
    target.shopLrl = Utils.findRequiredViewAsType(source, R.id.shop_lrl, "field 'shopLrl'", ListRefreshLayout.class);
    target.headerIsNew = Utils.findRequiredViewAsType(source, R.id.psy_header_is_new, "field 'headerIsNew'", TextView.class);
    // A single lookup serves both the field and the click binding; the view is then cast for the
    // field.
    View view = Utils.findRequiredView(source, R.id.psy_header_is_new_re, "field 'headerIsNewRe' and method 'onViewClicked'");
    target.headerIsNewRe = Utils.castView(view, R.id.psy_header_is_new_re, "field 'headerIsNewRe'", RelativeLayout.class);
    headerIsNewReView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so rapid
    // repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerSaleCount = Utils.findRequiredViewAsType(source, R.id.psy_header_sale_count, "field 'headerSaleCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.psy_header_sale_count_re, "field 'headerSaleCountRe' and method 'onViewClicked'");
    target.headerSaleCountRe = Utils.castView(view, R.id.psy_header_sale_count_re, "field 'headerSaleCountRe'", RelativeLayout.class);
    headerSaleCountReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerPrices = Utils.findRequiredViewAsType(source, R.id.psy_header_prices, "field 'headerPrices'", TextView.class);
    view = Utils.findRequiredView(source, R.id.psy_header_price_re, "field 'headerPricesRe' and method 'onViewClicked'");
    target.headerPricesRe = Utils.castView(view, R.id.psy_header_price_re, "field 'headerPricesRe'", RelativeLayout.class);
    headerPricesReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // headerAge is both a field and a click target, so it is found and cast in the same way as the
    // RelativeLayouts.
    view = Utils.findRequiredView(source, R.id.psy_header_age, "field 'headerAge' and method 'onViewClicked'");
    target.headerAge = Utils.castView(view, R.id.psy_header_age, "field 'headerAge'", TextView.class);
    headerAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerTop = Utils.findRequiredViewAsType(source, R.id.psy_header_top, "field 'headerTop'", LinearLayout.class);
    target.psyHeaderRe = Utils.findRequiredViewAsType(source, R.id.psy_header_re, "field 'psyHeaderRe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PsyArearActivity target = this.target;
    // Fails on a repeat call, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopRv = null;
    target.shopLrl = null;
    target.headerIsNew = null;
    target.headerIsNewRe = null;
    target.headerSaleCount = null;
    target.headerSaleCountRe = null;
    target.headerPrices = null;
    target.headerPricesRe = null;
    target.headerAge = null;
    target.headerTop = null;
    target.psyHeaderRe = null;

    // Removing the listeners drops the hold their anonymous classes keep on the target activity.
    headerIsNewReView.setOnClickListener(null);
    headerIsNewReView = null;
    headerSaleCountReView.setOnClickListener(null);
    headerSaleCountReView = null;
    headerPricesReView.setOnClickListener(null);
    headerPricesReView = null;
    headerAgeView.setOnClickListener(null);
    headerAgeView = null;
  }
}
