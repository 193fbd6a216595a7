/*
 * Binds GoodSpecActivity's view fields to the views under a root and routes clicks on the back,
 * buy, reduce and add views to its onViewClicked methods. The constructor looks up each view by id
 * and keeps the four clicked views in fields. unbind first clears every bound field, then uses
 * those four fields to drop their listeners. It can run only once per binding.
 */
package com.lanvolin.yb.yueban.activity.happycity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodSpecActivity_ViewBinding implements Unbinder {
  private GoodSpecActivity target;

  /**
   * The four view fields below hold the clickable views so unbind can remove their listeners
   * later.
   */
  private View view2131690080;

  private View view2131690086;

  private View view2131690083;

  private View view2131690085;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  @UiThread
  public GoodSpecActivity_ViewBinding(GoodSpecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodSpecActivity_ViewBinding(final GoodSpecActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout;
    // castView then checks that the view has the field's type.
    view = Utils.findRequiredView(source, R.id.good_spec_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.good_spec_back, "field 'back'", ImageView.class);
    view2131690080 = view;
    // The debounced listener drops a second tap that arrives before the main thread re-enables
    // clicks. The back view calls the no-argument onViewClicked, which returns the selection and
    // closes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Views without a click handler are bound directly by id and type.
    target.goodSpecImgView = Utils.findRequiredView(source, R.id.good_spec_img_view, "field 'goodSpecImgView'");
    target.goodSpecPrice = Utils.findRequiredViewAsType(source, R.id.good_spec_price, "field 'goodSpecPrice'", TextView.class);
    target.goodSpecNum = Utils.findRequiredViewAsType(source, R.id.good_spec_num, "field 'goodSpecNum'", TextView.class);
    target.goodSpecImg = Utils.findRequiredViewAsType(source, R.id.good_spec_img, "field 'goodSpecImg'", ImageView.class);
    target.goodSpecFlow = Utils.findRequiredViewAsType(source, R.id.good_spec_flow, "field 'goodSpecFlow'", TagFlowLayout.class);
    target.goodSpecBuyNum = Utils.findRequiredViewAsType(source, R.id.good_spec_buy_num, "field 'goodSpecBuyNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.good_spec_buy, "field 'goodSpecBuy' and method 'onViewClicked'");
    target.goodSpecBuy = Utils.castView(view, R.id.good_spec_buy, "field 'goodSpecBuy'", TextView.class);
    view2131690086 = view;
    // Buy, reduce and add pass the clicked view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodSpecRe = Utils.findRequiredViewAsType(source, R.id.good_spec_Re, "field 'goodSpecRe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.good_spec_reduce, "field 'goodSpecReduce' and method 'onViewClicked'");
    target.goodSpecReduce = Utils.castView(view, R.id.good_spec_reduce, "field 'goodSpecReduce'", ImageView.class);
    view2131690083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_spec_add, "field 'goodSpecAdd' and method 'onViewClicked'");
    target.goodSpecAdd = Utils.castView(view, R.id.good_spec_add, "field 'goodSpecAdd'", ImageView.class);
    view2131690085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodSpecActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the activity release its views.
    target.back = null;
    target.goodSpecImgView = null;
    target.goodSpecPrice = null;
    target.goodSpecNum = null;
    target.goodSpecImg = null;
    target.goodSpecFlow = null;
    target.goodSpecBuyNum = null;
    target.goodSpecBuy = null;
    target.goodSpecRe = null;
    target.goodSpecReduce = null;
    target.goodSpecAdd = null;

    // Each listener is removed so the view no longer references target, and then the field holding
    // that view is cleared.
    view2131690080.setOnClickListener(null);
    view2131690080 = null;
    view2131690086.setOnClickListener(null);
    view2131690086 = null;
    view2131690083.setOnClickListener(null);
    view2131690083 = null;
    view2131690085.setOnClickListener(null);
    view2131690085 = null;
  }
}
