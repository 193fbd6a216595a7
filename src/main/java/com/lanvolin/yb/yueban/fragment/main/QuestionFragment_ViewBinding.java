/*
 * Connects QuestionFragment's three fields to views found in the given root and wires the back
 * button to onViewClicked; unbind undoes this and may run only once.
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

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view2131690291;

  @UiThread
  public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, naming the field in the message.
    target.fragmentTitleTv = Utils.findRequiredViewAsType(source, R.id.fragment_title_tv, "field 'fragmentTitleTv'", TextView.class);
    target.questionRv = Utils.findRequiredViewAsType(source, R.id.question_rv, "field 'questionRv'", ListRecycleView.class);
    target.questionLrl = Utils.findRequiredViewAsType(source, R.id.question_lrl, "field 'questionLrl'", ListRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_title_back, "method 'onViewClicked'");
    view2131690291 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // calls onViewClicked only once.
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
    QuestionFragment target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentTitleTv = null;
    target.questionRv = null;
    target.questionLrl = null;

    view2131690291.setOnClickListener(null);
    view2131690291 = null;
  }
}
