/*
 * Finds the list view and refresh layout of MyQAListActivity by id, checks their types and assigns
 * them to its mList and mRrfresh fields. unbind clears both fields again.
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

public class MyQAListActivity_ViewBinding implements Unbinder {
  private MyQAListActivity target;

  @UiThread
  public MyQAListActivity_ViewBinding(MyQAListActivity target) {
    // Uses the window's decor view as the root that is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQAListActivity_ViewBinding(MyQAListActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.myqa_lr, "field 'mList'", ListRecycleView.class);
    target.mRrfresh = Utils.findRequiredViewAsType(source, R.id.myqa_lrl, "field 'mRrfresh'", ListRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQAListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRrfresh = null;
  }
}
