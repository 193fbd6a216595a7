/*
 * Connects PayStep1Activity's annotated fields to views in its layout and routes clicks on three
 * views to onViewClicked. The constructor looks up every required view and attaches debouncing
 * click listeners. unbind later nulls the fields and removes those listeners. The three view
 * fields keep the clicked views so their listeners can be detached.
 */
package com.lanvolin.yb.yueban.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.CircleImageView;
import com.lanvolin.yb.yueban.view.StepLayout;

public class PayStep1Activity_ViewBinding implements Unbinder {
  private PayStep1Activity target;

  /**
   * Keeps the coupon label so unbind can remove its click listener.
   */
  private View view2131689898;

  /**
   * Keeps the agreement text view for the same reason.
   */
  private View view2131689901;

  /**
   * Keeps the submit button, which has no field in the activity, so its listener can still be
   * removed.
   */
  private View view2131689894;

  @UiThread
  public PayStep1Activity_ViewBinding(PayStep1Activity target) {
    // The decor view root lets the lookups find any view in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayStep1Activity_ViewBinding(final PayStep1Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, so a layout mismatch
    // fails here rather than later.
    target.hotlineStep1TotalPrice = Utils.findRequiredViewAsType(source, R.id.hotline_step1_total_price, "field 'hotlineStep1TotalPrice'", TextView.class);
    target.userInfoIv = Utils.findRequiredViewAsType(source, R.id.hotline_item_iv, "field 'userInfoIv'", CircleImageView.class);
    target.userInfoName = Utils.findRequiredViewAsType(source, R.id.hotline_item_name, "field 'userInfoName'", TextView.class);
    target.userInfoDesc = Utils.findRequiredViewAsType(source, R.id.hotline_item_desc, "field 'userInfoDesc'", TextView.class);
    target.hotlineStep1Price = Utils.findRequiredViewAsType(source, R.id.hotline_step1_price, "field 'hotlineStep1Price'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.hotline_step1_ponous, "field 'hotlineStep1Ponous' and method 'onViewClicked'");
    target.hotlineStep1Ponous = Utils.castView(view, R.id.hotline_step1_ponous, "field 'hotlineStep1Ponous'", TextView.class);
    view2131689898 = view;
    // ButterKnife's debouncing listener drops fast repeated taps before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotlineStep1Danger = Utils.findRequiredViewAsType(source, R.id.hotline_step1_danger, "field 'hotlineStep1Danger'", CheckBox.class);
    target.userInfoData = Utils.findRequiredViewAsType(source, R.id.hotline_item_date, "field 'userInfoData'", TextView.class);
    target.stepLayout = Utils.findRequiredViewAsType(source, R.id.pay_steplayout, "field 'stepLayout'", StepLayout.class);
    target.orderDesc = Utils.findRequiredViewAsType(source, R.id.order_desc, "field 'orderDesc'", TextView.class);
    target.discountsPrice = Utils.findRequiredViewAsType(source, R.id.hotline_step1_total_price1, "field 'discountsPrice'", TextView.class);
    target.hotlineStep1PonousLl = Utils.findRequiredViewAsType(source, R.id.hotline_step1_ponous_ll, "field 'hotlineStep1PonousLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    view2131689901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is bound only for clicks; onViewClicked sends it to onSubmit.
    view = Utils.findRequiredView(source, R.id.hotline_step1_submit, "method 'onViewClicked'");
    view2131689894 = view;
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
    PayStep1Activity target = this.target;
    // A second unbind throws; target is cleared first, which marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotlineStep1TotalPrice = null;
    target.userInfoIv = null;
    target.userInfoName = null;
    target.userInfoDesc = null;
    target.hotlineStep1Price = null;
    target.hotlineStep1Ponous = null;
    target.hotlineStep1Danger = null;
    target.userInfoData = null;
    target.stepLayout = null;
    target.orderDesc = null;
    target.discountsPrice = null;
    target.hotlineStep1PonousLl = null;
    target.tvAgree = null;

    // Removing the listeners stops the views from holding on to the activity through their click
    // callbacks after unbind.
    view2131689898.setOnClickListener(null);
    view2131689898 = null;
    view2131689901.setOnClickListener(null);
    view2131689901 = null;
    view2131689894.setOnClickListener(null);
    view2131689894 = null;
  }
}
