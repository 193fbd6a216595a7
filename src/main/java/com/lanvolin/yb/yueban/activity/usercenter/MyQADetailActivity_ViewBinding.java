/*
 * Finds the list view and refresh layout of MyQADetailActivity by id, checks their types and
 * assigns them to its mList and mRrfresh fields. unbind clears both fields again.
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

public class MyQADetailActivity_ViewBinding implements Unbinder {
  private MyQADetailActivity target;

  @UiThread
  public MyQADetailActivity_ViewBinding(MyQADetailActivity target) {
    // Uses the window's decor view as the root that is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQADetailActivity_ViewBinding(MyQADetailActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.myqa_detail_lr, "field 'mList'", ListRecycleView.class);
    target.mRrfresh = Utils.findRequiredViewAsType(source, R.id.myqa_detail_lrl, "field 'mRrfresh'", ListRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQADetailActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRrfresh = null;
  }
}
