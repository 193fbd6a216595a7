/*
 * Binds ActivityMessageList2's list view and refresh layout by id through ButterKnife and clears
 * both on unbind. findRequiredViewAsType throws if either view is missing or has another type.
 */
package com.lanvolin.yb.yueban.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class ActivityMessageList2_ViewBinding implements Unbinder {
  private ActivityMessageList2 target;

  @UiThread
  public ActivityMessageList2_ViewBinding(ActivityMessageList2 target) {
    // Views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMessageList2_ViewBinding(ActivityMessageList2 target, View source) {
    this.target = target;

    target.lrv = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'lrv'", ListRecycleView.class);
    target.lrl = Utils.findRequiredViewAsType(source, R.id.lrl, "field 'lrl'", ListRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMessageList2 target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv = null;
    target.lrl = null;
  }
}
