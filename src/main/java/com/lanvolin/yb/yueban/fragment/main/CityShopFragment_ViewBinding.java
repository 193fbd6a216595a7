/*
 * Sets CityShopFragment's title text, grid and refresh-layout fields from the inflated view and
 * wires the title-bar back button to onViewClicked. unbind undoes all of this.
 */
package com.lanvolin.yb.yueban.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class CityShopFragment_ViewBinding implements Unbinder {
  private CityShopFragment target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View fragmentTitleBackView;

  @UiThread
  public CityShopFragment_ViewBinding(final CityShopFragment target, View source) {
    this.target = target;

    target.fragmentTitleTv = Utils.findRequiredViewAsType(source, R.id.fragment_title_tv, "field 'fragmentTitleTv'", TextView.class);
    target.cityshopLrv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'cityshopLrv'", ListRecycleView.class);
    target.cityshopLrl = Utils.findRequiredViewAsType(source, R.id.home_lrl, "field 'cityshopLrl'", ListRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_title_back, "method 'onViewClicked'");
    fragmentTitleBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier one has finished
    // posting, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityShopFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentTitleTv = null;
    target.cityshopLrv = null;
    target.cityshopLrl = null;

    // Removing the listener drops the back view's reference to the listener, which captured the
    // fragment.
    fragmentTitleBackView.setOnClickListener(null);
    fragmentTitleBackView = null;
  }
}
