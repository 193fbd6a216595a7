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
 * Binds RoomFragment's classroom recycler view and refresh layout and sends taps on
 * fragment_title_back to its no-argument onViewClicked.
 */
public class RoomFragment_ViewBinding implements Unbinder {
  private RoomFragment target;

  /**
   * Held so unbind can detach the back view's listener.
   */
  private View view2131231126;

  @UiThread
  public RoomFragment_ViewBinding(final RoomFragment target, View source) {
    this.target = target;

    View view;
    // The recycler view and refresh layout must both exist in source; each lookup casts to the
    // declared widget type.
    target.fragmentClassroomRv = Utils.findRequiredViewAsType(source, R.id.fragment_classroom_rv, "field 'fragmentClassroomRv'", ListRecycleView.class);
    target.fragmentClassroomLrl = Utils.findRequiredViewAsType(source, R.id.fragment_classroom_lrl, "field 'fragmentClassroomLrl'", ListRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_title_back, "method 'onViewClicked'");
    view2131231126 = view;
    // The debounced listener keeps a reference to target via the captured constructor parameter.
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
    RoomFragment target = this.target;
    // Throws on a repeat call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the widgets so the fragment does not keep them after its view is destroyed.
    target.fragmentClassroomRv = null;
    target.fragmentClassroomLrl = null;

    // Detaching the listener removes the last reference from the back view to the fragment.
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
  }
}
