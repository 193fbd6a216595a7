/*
 * Connects PayStep2Activity to its layout. The constructor looks up each required view, stores it
 * in the activity's annotated field, and routes clicks from five buttons to onViewClicked or
 * onPayViewClicked. unbind reverses this: it nulls those fields and removes the click listeners,
 * and it can run only once per binding.
 */
package com.lanvolin.yb.yueban.activity.pay;

import static butterknife.internal.Utils.findRequiredView;
import static butterknife.internal.Utils.findRequiredViewAsType;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.CircleImageView;
import com.lanvolin.yb.yueban.view.StepLayout;

public class PayStep2Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null in unbind, which is how a second unbind is detected.
   */
  private PayStep2Activity target;

  /**
   * Clickable views kept only so that unbind can remove their listeners.
   */
  private View view2131690537;
  private View view2131690539;
  private View view2131690540;
  private View view2131690542;
  private View view2131690543;

  @UiThread
  public PayStep2Activity_ViewBinding(PayStep2Activity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayStep2Activity_ViewBinding(final PayStep2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, with the
    // quoted field name in the message, so a layout change fails right here.
    target.userInfoIv = findRequiredViewAsType(source, R.id.hotline_item_iv, "field 'userInfoIv'", CircleImageView.class);
    target.userInfoName = findRequiredViewAsType(source, R.id.hotline_item_name, "field 'userInfoName'", TextView.class);
    target.huserInfoDesc = findRequiredViewAsType(source, R.id.hotline_item_desc, "field 'huserInfoDesc'", TextView.class);
    target.hotlineStep1Price = findRequiredViewAsType(source, R.id.hotline_step1_price, "field 'hotlineStep1Price'", TextView.class);
    target.hotlineStep2RemainingBalance = findRequiredViewAsType(source, R.id.hotline_step2_remaining_balance, "field 'hotlineStep2RemainingBalance'", TextView.class);
    target.hotlineStep2PayEndtime = findRequiredViewAsType(source, R.id.hotline_step2_pay_endtime, "field 'hotlineStep2PayEndtime'", TextView.class);
    target.userInfoData = findRequiredViewAsType(source, R.id.hotline_item_date, "field 'userInfoData'", TextView.class);
    target.stepLayout = findRequiredViewAsType(source, R.id.pay_steplayout, "field 'stepLayout'", StepLayout.class);
    target.orderNo = findRequiredViewAsType(source, R.id.classroom_pay_order_no, "field 'orderNo'", TextView.class);
    view = findRequiredView(source, R.id.hotline_step2_order_cancel, "method 'onViewClicked'");
    view2131690537 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = findRequiredView(source, R.id.hotline_step2_order_unknow, "method 'onViewClicked'");
    view2131690539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = findRequiredView(source, R.id.hotline_step2_pay_remaining_balance, "method 'onPayViewClicked'");
    view2131690540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayViewClicked(p0);
      }
    });
    view = findRequiredView(source, R.id.hotline_step2_pay_wx, "method 'onPayViewClicked'");
    view2131690542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayViewClicked(p0);
      }
    });
    view = findRequiredView(source, R.id.hotline_step2_pay_zfb, "method 'onPayViewClicked'");
    view2131690543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayStep2Activity target = this.target;
    // A second unbind throws instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the activity no longer refers to these views after unbinding.
    target.userInfoIv = null;
    target.userInfoName = null;
    target.huserInfoDesc = null;
    target.hotlineStep1Price = null;
    target.hotlineStep2RemainingBalance = null;
    target.hotlineStep2PayEndtime = null;
    target.userInfoData = null;
    target.stepLayout = null;
    target.orderNo = null;

    // Removing each listener drops its reference to the target activity.
    view2131690537.setOnClickListener(null);
    view2131690537 = null;
    view2131690539.setOnClickListener(null);
    view2131690539 = null;
    view2131690540.setOnClickListener(null);
    view2131690540 = null;
    view2131690542.setOnClickListener(null);
    view2131690542 = null;
    view2131690543.setOnClickListener(null);
    view2131690543 = null;
  }
}
