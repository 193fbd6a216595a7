/*
 * Connects TestFragment's title, list and refresh fields to views in its layout, and routes clicks
 * on fragment_title_back to onViewClicked through a debouncing listener. unbind, called through
 * the fragment's unbinder in onDestroyView, nulls those fields and removes the listener. It throws
 * if called again after target is cleared.
 */
package com.lanvolin.yb.yueban.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  /**
   * The back button view, kept only so that unbind can detach its listener, since TestFragment has
   * no field for it.
   */
  private View view2131690291;

  @UiThread
  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    View view;
    target.fragmentTitleTv = Utils.findRequiredViewAsType(source, R.id.fragment_title_tv, "field 'fragmentTitleTv'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.test_fragement_list, "field 'mList'", ListRecycleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.test_fragement_refresh, "field 'mRefresh'", ListRefreshLayout.class);
    // Only a method is bound to this id, so the view is looked up but never cast or stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.fragment_title_back, "method 'onViewClicked'");
    view2131690291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentTitleTv = null;
    target.mList = null;
    target.mRefresh = null;

    view2131690291.setOnClickListener(null);
    view2131690291 = null;
  }
}
