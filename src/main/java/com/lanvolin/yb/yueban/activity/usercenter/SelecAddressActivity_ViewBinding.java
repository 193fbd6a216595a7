// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SelecAddressActivity_ViewBinding implements Unbinder {
  private SelecAddressActivity target;

  /**
   * These hold the three clickable views (addr_back, addr_img, select_Re) so unbind can clear
   * their listeners; frameLayout and addrTitle are plain lookups with no listener.
   */
  private View view2131231164;

  private View view2131231166;

  private View view2131231167;

  @UiThread
  public SelecAddressActivity_ViewBinding(SelecAddressActivity target) {
    // Binds against the decor view, so every required id must exist in the layout already set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelecAddressActivity_ViewBinding(final SelecAddressActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // Lookup and cast are split so the same view serves both as the addrBack field and as the
    // listener host; a missing id, or a view that is not an ImageView, throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.addr_back, "field 'addrBack' and method 'onViewClicked'");
    target.addrBack = Utils.castView(view, R.id.addr_back, "field 'addrBack'", ImageView.class);
    view2131231164 = view;
    // Each listener closes over the final constructor parameter, so it still reaches the activity
    // after unbind clears the field; debouncing lets only the first of rapid taps through until
    // the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addr_img, "field 'addrImg' and method 'onViewClicked'");
    target.addrImg = Utils.castView(view, R.id.addr_img, "field 'addrImg'", ImageView.class);
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addrTitle = Utils.findRequiredViewAsType(source, R.id.addr_title, "field 'addrTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_Re, "field 'selectRe' and method 'onViewClicked'");
    target.selectRe = Utils.castView(view, R.id.select_Re, "field 'selectRe'", RelativeLayout.class);
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views call the same onViewClicked, which must branch on the id of p0.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelecAddressActivity target = this.target;
    // The target field doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.addrBack = null;
    target.addrImg = null;
    target.addrTitle = null;
    target.selectRe = null;

    // Removing the listeners is what lets these views stop holding the activity through the
    // captured target.
    view2131231164.setOnClickListener(null);
    view2131231164 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
  }
}
