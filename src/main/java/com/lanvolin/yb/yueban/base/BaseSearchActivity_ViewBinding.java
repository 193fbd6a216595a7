// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class BaseSearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a repeated unbind throw.
   */
  private BaseSearchActivity target;

  /**
   * References to the back and search buttons; they exist only so unbind can reach those views
   * again.
   */
  private View view2131231159;

  private View view2131231161;

  @UiThread
  public BaseSearchActivity_ViewBinding(BaseSearchActivity target) {
    // Binding from the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSearchActivity_ViewBinding(final BaseSearchActivity target, View source) {
    this.target = target;

    View view;
    // search_et, search_lrl and search_lrv must all be present with these classes, else binding
    // stops with IllegalStateException at the first one that fails.
    target.editText = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'editText'", EditText.class);
    target.lrl = Utils.findRequiredViewAsType(source, R.id.search_lrl, "field 'lrl'", ListRefreshLayout.class);
    target.searchLrv = Utils.findRequiredViewAsType(source, R.id.search_lrv, "field 'searchLrv'", ListRecycleView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231159 = view;
    // Each listener holds the activity through the captured constructor argument, and debouncing
    // ignores taps until a runnable posted to the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view2131231161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.lrl = null;
    target.searchLrv = null;

    // Removing the listeners is needed because each one still holds the activity through that
    // captured argument.
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
    view2131231161.setOnClickListener(null);
    view2131231161 = null;
  }
}
