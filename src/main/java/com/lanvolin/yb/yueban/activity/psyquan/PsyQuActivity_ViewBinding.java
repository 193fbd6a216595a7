/*
 * Connects PsyQuActivity's two @BindView fields to views in a view tree and clears them again. The
 * one-argument constructor searches the activity's decor view, and unbind nulls both fields.
 */
package com.lanvolin.yb.yueban.activity.psyquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class PsyQuActivity_ViewBinding implements Unbinder {
  private PsyQuActivity target;

  @UiThread
  public PsyQuActivity_ViewBinding(PsyQuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PsyQuActivity_ViewBinding(PsyQuActivity target, View source) {
    this.target = target;

    // Required lookups fail at once if the id is missing from the tree or the view has another
    // type.
    target.questionRv = Utils.findRequiredViewAsType(source, R.id.question_rv, "field 'questionRv'", ListRecycleView.class);
    target.questionLrl = Utils.findRequiredViewAsType(source, R.id.question_lrl, "field 'questionLrl'", ListRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PsyQuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the IllegalStateException check.
    this.target = null;

    target.questionRv = null;
    target.questionLrl = null;
  }
}
