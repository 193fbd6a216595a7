/*
 * Connects PsyQuDetailActivity's single @BindView field, qudetailRv, to its view and clears it
 * again. The one-argument constructor searches the activity's decor view. unbind throws
 * IllegalStateException if called twice.
 */
package com.lanvolin.yb.yueban.activity.psyquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;

public class PsyQuDetailActivity_ViewBinding implements Unbinder {
  private PsyQuDetailActivity target;

  @UiThread
  public PsyQuDetailActivity_ViewBinding(PsyQuDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PsyQuDetailActivity_ViewBinding(PsyQuDetailActivity target, View source) {
    this.target = target;

    target.qudetailRv = Utils.findRequiredViewAsType(source, R.id.qudetail_rv, "field 'qudetailRv'", ListRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PsyQuDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any repeat unbind fail at the check above.
    this.target = null;

    target.qudetailRv = null;
  }
}
