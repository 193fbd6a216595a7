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
 * Binds HotLineFragment's recycler view and refresh layout and routes the home_search click to its
 * no-argument onViewClicked.
 */
public class HotLineFragment_ViewBinding implements Unbinder {
  private HotLineFragment target;

  /**
   * Kept only so unbind can find the clicked view again and detach it.
   */
  private View view2131231313;

  @UiThread
  public HotLineFragment_ViewBinding(final HotLineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup must succeed; the quoted field name is used in the failure message.
    target.hotlineRv = Utils.findRequiredViewAsType(source, R.id.hotline_rv, "field 'hotlineRv'", ListRecycleView.class);
    target.hotlineLrl = Utils.findRequiredViewAsType(source, R.id.hotline_lrl, "field 'hotlineLrl'", ListRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.home_search, "method 'onViewClicked'");
    view2131231313 = view;
    // The listener holds target through the final constructor parameter.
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
    HotLineFragment target = this.target;
    // Guards against a repeated unbind after target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the fragment from holding views after its layout is gone.
    target.hotlineRv = null;
    target.hotlineLrl = null;

    // Removing the listener breaks the view-to-fragment reference held by the anonymous listener.
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
  }
}
