// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * Keep the three click sources (tv_withdraw, tv_code, ll_selete) for unbind; the other eight
   * bound views are lookups only.
   */
  private View view2131231237;

  private View view2131230881;

  private View view2131231234;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each plain lookup throws IllegalStateException naming its field when the id is missing or
    // the view has another class.
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvTypename = Utils.findRequiredViewAsType(source, R.id.tv_typename, "field 'tvTypename'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    // Fetched once, then cast to SuperTextView for the field and reused as the listener host.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", SuperTextView.class);
    view2131231237 = view;
    // The listener captures the final constructor argument, so it reaches the activity even after
    // unbind nulls the field; debouncing ignores taps on any debounced view until a posted
    // runnable re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code button shares onViewClicked with the other two sources, so the activity must branch
    // on the id of p0.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // ll_selete has no field; view2131231234 is the only reference to it, kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_selete, "method 'onViewClicked'");
    view2131231234 = view;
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
    WithdrawActivity target = this.target;
    // A second unbind throws here, before touching the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCard = null;
    target.tvName = null;
    target.tvSelect = null;
    target.imgType = null;
    target.tvTypename = null;
    target.llType = null;
    target.tvWithdraw = null;
    target.tvCode = null;
    target.etCode = null;
    target.etPrice = null;

    // Clearing the listeners releases the captured activity from these views.
    view2131231237.setOnClickListener(null);
    view2131231237 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131231234.setOnClickListener(null);
    view2131231234 = null;
  }
}
