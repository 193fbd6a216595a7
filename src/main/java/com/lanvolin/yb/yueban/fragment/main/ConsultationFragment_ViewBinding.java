// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires ConsultationFragment's list, refresh layout and search click to views found in the source
 * view, and undoes this in unbind.
 */
public class ConsultationFragment_ViewBinding implements Unbinder {
  private ConsultationFragment target;

  /**
   * Keeps the search view so unbind can detach its listener.
   */
  private View view2131231297;

  @UiThread
  public ConsultationFragment_ViewBinding(final ConsultationFragment target, View source) {
    this.target = target;

    View view;
    // Looks up the view by id in source and casts it; the quoted text names the field in the error
    // raised when the layout lacks it.
    target.consultationListLrv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'consultationListLrv'", ListRecycleView.class);
    target.consultationListLrl = Utils.findRequiredViewAsType(source, R.id.home_lrl, "field 'consultationListLrl'", ListRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.home_search_ll, "method 'onViewClicked'");
    view2131231297 = view;
    // The debouncing listener filters rapid repeat taps, and it captures target, which is why
    // unbind must remove it.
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
    ConsultationFragment target = this.target;
    // A second unbind call is rejected because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consultationListLrv = null;
    target.consultationListLrl = null;

    // Dropping the listener releases the anonymous class that still references the fragment.
    view2131231297.setOnClickListener(null);
    view2131231297 = null;
  }
}
