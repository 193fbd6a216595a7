// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.happycity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SelectAddrActivity_ViewBinding implements Unbinder {
  private SelectAddrActivity target;

  private View view2131231169;

  private View view2131231173;

  private View view2131231170;

  @UiThread
  public SelectAddrActivity_ViewBinding(SelectAddrActivity target) {
    // The lookups search the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddrActivity_ViewBinding(final SelectAddrActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id: found once, cast into its field, kept in a view field
    // so unbind can detach its listener, then given a listener.
    View view;
    // mList and mRefrash are bound without listeners; a missing or wrongly typed view throws
    // IllegalStateException naming the field.
    target.mList = Utils.findRequiredViewAsType(source, R.id.select_shop_lr, "field 'mList'", ListRecycleView.class);
    target.mRefrash = Utils.findRequiredViewAsType(source, R.id.select_shop_lrl, "field 'mRefrash'", ListRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.select_shop_head_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.select_shop_head_back, "field 'back'", ImageView.class);
    view2131231169 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls onViewClicked once. All three views share that one handler, which must tell them apart
    // by the id of the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_shop_other_addr, "field 'otherAddr' and method 'onViewClicked'");
    target.otherAddr = Utils.castView(view, R.id.select_shop_other_addr, "field 'otherAddr'", TextView.class);
    view2131231173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_shop_Re, "field 'shopRe' and method 'onViewClicked'");
    target.shopRe = Utils.castView(view, R.id.select_shop_Re, "field 'shopRe'", RelativeLayout.class);
    view2131231170 = view;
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
    SelectAddrActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefrash = null;
    target.back = null;
    target.otherAddr = null;
    target.shopRe = null;

    // Each listener captured target, so it is removed; otherwise a view that outlives the activity
    // keeps the activity reachable.
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
    view2131231170.setOnClickListener(null);
    view2131231170 = null;
  }
}
