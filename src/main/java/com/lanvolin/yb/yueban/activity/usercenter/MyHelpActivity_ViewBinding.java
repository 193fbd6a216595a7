/*
 * Binds two views of MyHelpActivity into its fields: myhelp_lr as a ListRecycleView into mList and
 * myhelp_lrl as a ListRefreshLayout into mRefresh. Binding fails if either view is missing or has
 * another type, and unbind clears both fields again.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class MyHelpActivity_ViewBinding implements Unbinder {
  private MyHelpActivity target;

  @UiThread
  public MyHelpActivity_ViewBinding(MyHelpActivity target) {
    // Without an explicit root view, both views are looked up under the activity window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHelpActivity_ViewBinding(MyHelpActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.myhelp_lr, "field 'mList'", ListRecycleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.myhelp_lrl, "field 'mRefresh'", ListRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHelpActivity target = this.target;
    // Target is nulled on the first unbind, so any second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefresh = null;
  }
}
