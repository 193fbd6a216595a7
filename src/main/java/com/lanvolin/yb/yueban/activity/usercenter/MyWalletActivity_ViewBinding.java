// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is what makes a repeated unbind
   * fail fast.
   */
  private MyWalletActivity target;

  /**
   * Each of these six fields keeps one clicked view so unbind can remove its listener later.
   */
  private View view2131231022;

  private View view2131231025;

  private View view2131231023;

  private View view2131231024;

  /**
   * view2131231026 and view2131231027 hold the two click-only views that have no field on the
   * activity; unbind reaches them only through these references.
   */
  private View view2131231026;

  private View view2131231027;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Roots the lookups at the decor view, so setContentView must already have run or the required
    // views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.balance = Utils.findRequiredViewAsType(source, R.id.mywallet_balance, "field 'balance'", TextView.class);
    // findRequiredView throws IllegalStateException with this description when the id is missing;
    // castView then checks the view is a RelativeLayout before it is stored in the field.
    view = Utils.findRequiredView(source, R.id.wallet_balance, "field 'mybalance' and method 'onViewClicked'");
    target.mybalance = Utils.castView(view, R.id.wallet_balance, "field 'mybalance'", RelativeLayout.class);
    view2131231022 = view;
    // The listener captures the constructor's final target, not the field, so it keeps reaching
    // the activity after unbind nulls the field; that is why unbind must detach every listener.
    // DebouncingOnClickListener ignores further taps on any debounced view until a runnable it
    // posts to the main thread has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views share this one handler, which has to tell them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_coupon, "field 'coupon' and method 'onViewClicked'");
    target.coupon = Utils.castView(view, R.id.wallet_coupon, "field 'coupon'", RelativeLayout.class);
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.wallet_recharge, "field 'recharge'", RelativeLayout.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_consumption, "field 'consumption' and method 'onViewClicked'");
    target.consumption = Utils.castView(view, R.id.wallet_consumption, "field 'consumption'", RelativeLayout.class);
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only: the activity stores no field for this view.
    view = Utils.findRequiredView(source, R.id.wallet_withdraw, "method 'onViewClicked'");
    view2131231026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_list, "method 'onViewClicked'");
    view2131231027 = view;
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
    MyWalletActivity target = this.target;
    // Fails on a second call rather than dereferencing the view fields that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance = null;
    target.mybalance = null;
    target.coupon = null;
    target.recharge = null;
    target.consumption = null;

    // Detaching the listeners drops the anonymous classes that still hold the activity, so these
    // views no longer keep it reachable.
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
  }
}
