/*
 * Connects CityShopAppointment's annotated fields to views found under a root view and routes
 * submit clicks to onViewClicked; unbind clears them again. Each lookup fails if its view is
 * missing or has the wrong type. The submit listener is a DebouncingOnClickListener, which ignores
 * rapid repeat taps.
 */
package com.lanvolin.yb.yueban.activity.cityshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;

public class CityShopAppointment_ViewBinding implements Unbinder {
  private CityShopAppointment target;

  private View submitView;

  @UiThread
  public CityShopAppointment_ViewBinding(CityShopAppointment target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityShopAppointment_ViewBinding(final CityShopAppointment target, View source) {
    this.target = target;

    View view;
    target.recycleView2 = Utils.findRequiredViewAsType(source, R.id.consulation_detail_fragment_rv2, "field 'recycleView2'", ListRecycleView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.barGroup = Utils.findRequiredView(source, R.id.bar_layout_temp, "field 'barGroup'");
    // The submit view is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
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
    CityShopAppointment target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView2 = null;
    target.summary = null;
    target.barGroup = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
