/*
 * Sets TestCollFragment's list and refresh-layout fields from the inflated view when
 * ButterKnife.bind runs, and sets them to null again on unbind.
 */
package com.lanvolin.yb.yueban.fragment.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class TestCollFragment_ViewBinding implements Unbinder {
  private TestCollFragment target;

  @UiThread
  public TestCollFragment_ViewBinding(TestCollFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view found there
    // has another type.
    target.mList = Utils.findRequiredViewAsType(source, R.id.test_fragement_list, "field 'mList'", ListRecycleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.test_fragement_refresh, "field 'mRefresh'", ListRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestCollFragment target = this.target;
    // Clearing target first means any second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefresh = null;
  }
}
