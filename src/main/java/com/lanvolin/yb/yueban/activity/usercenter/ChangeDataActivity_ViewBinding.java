/*
 * Connects ChangeDataActivity's edit field and button to views under a root view. The button gets
 * a debounced listener that calls onViewClicked with no argument. unbind nulls both fields and
 * removes the listener, and it throws if called twice.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ClearEditText;

public class ChangeDataActivity_ViewBinding implements Unbinder {
  private ChangeDataActivity target;

  private View view2131689696;

  @UiThread
  public ChangeDataActivity_ViewBinding(ChangeDataActivity target) {
    // Uses the window decor view as the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeDataActivity_ViewBinding(final ChangeDataActivity target, View source) {
    this.target = target;

    View view;
    target.DataEt = Utils.findRequiredViewAsType(source, R.id.chaneg_data_et, "field 'DataEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.chaneg_data_btn, "field 'DataBtn' and method 'onViewClicked'");
    target.DataBtn = Utils.castView(view, R.id.chaneg_data_btn, "field 'DataBtn'", SuperTextView.class);
    view2131689696 = view;
    // The debounced listener collapses rapid repeat taps on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDataActivity target = this.target;
    // target is nulled right after this check, so a second call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.DataEt = null;
    target.DataBtn = null;

    view2131689696.setOnClickListener(null);
    view2131689696 = null;
  }
}
