/*
 * Connects BaseMyOrderBaseActivity's fields to the views in a root view, in the form ButterKnife
 * expects for a binding class. Both tab TextViews get a debounced click listener that forwards to
 * onViewClicked. The list and refresh views are only looked up and cast. unbind nulls the fields
 * and detaches both listeners, and it may run only once per instance.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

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

public class BaseMyOrderBaseActivity_ViewBinding implements Unbinder {
  private BaseMyOrderBaseActivity target;

  /**
   * Kept so that unbind can remove the listener from the first tab view.
   */
  private View view2131689823;

  private View view2131689824;

  @UiThread
  public BaseMyOrderBaseActivity_ViewBinding(BaseMyOrderBaseActivity target) {
    // The activity's window decor view is the search root, so every id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMyOrderBaseActivity_ViewBinding(final BaseMyOrderBaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // click method that rely on it.
    view = Utils.findRequiredView(source, R.id.myconpany_nouse, "field 'nouse' and method 'onViewClicked'");
    target.nouse = Utils.castView(view, R.id.myconpany_nouse, "field 'nouse'", TextView.class);
    view2131689823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view, so onViewClicked can switch on its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.myconpany_use, "field 'use' and method 'onViewClicked'");
    target.use = Utils.castView(view, R.id.myconpany_use, "field 'use'", TextView.class);
    view2131689824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Needs no listener, so the view is looked up and cast in one step.
    target.mList = Utils.findRequiredViewAsType(source, R.id.mycompany_lr, "field 'mList'", ListRecycleView.class);
    target.mRrfresh = Utils.findRequiredViewAsType(source, R.id.mycompany_lrl, "field 'mRrfresh'", ListRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMyOrderBaseActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nouse = null;
    target.use = null;
    target.mList = null;
    target.mRrfresh = null;

    // Detaching the listeners stops them from holding the activity after unbind.
    view2131689823.setOnClickListener(null);
    view2131689823 = null;
    view2131689824.setOnClickListener(null);
    view2131689824 = null;
  }
}
