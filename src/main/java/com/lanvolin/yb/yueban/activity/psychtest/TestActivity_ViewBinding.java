// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.psychtest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills TestActivity's back, fragmentTitleTv, mList and mRefresh fields and sends back-button
 * clicks to onViewClicked(). unbind undoes both and may run only once.
 */
public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * Kept only so unbind can remove the click listener after the target's fields are nulled.
   */
  private View view2131231126;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Searches from the window's decor view, so an id anywhere in the activity window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, quoting this description in its message.
    view = Utils.findRequiredView(source, R.id.fragment_title_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.fragment_title_back, "field 'back'", ImageView.class);
    view2131231126 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.fragmentTitleTv = Utils.findRequiredViewAsType(source, R.id.fragment_title_tv, "field 'fragmentTitleTv'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.test_fragement_list, "field 'mList'", ListRecycleView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.test_fragement_refresh, "field 'mRefresh'", ListRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.fragmentTitleTv = null;
    target.mList = null;
    target.mRefresh = null;

    view2131231126.setOnClickListener(null);
    view2131231126 = null;
  }
}
