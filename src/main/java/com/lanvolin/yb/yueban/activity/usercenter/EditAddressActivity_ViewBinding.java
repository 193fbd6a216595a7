// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ClearEditText;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds EditAddressActivity's address, name, phone, detail and default-switch views and sends
 * clicks on the address and the switch to onViewClicked(View). unbind reverses this once.
 */
public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * These two fields keep edit_addr_addr and addr_setdefault_switch so unbind can detach their
   * listeners.
   */
  private View view2131230978;

  private View view2131230980;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // The address is a TextView with a click handler, so it is found as a View, kept for unbind,
    // then cast.
    view = Utils.findRequiredView(source, R.id.edit_addr_addr, "field 'addr' and method 'onViewClicked'");
    target.addr = Utils.castView(view, R.id.edit_addr_addr, "field 'addr'", TextView.class);
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // name and phone are ClearEditText views from this app; any other class at these ids makes
    // binding throw.
    target.name = Utils.findRequiredViewAsType(source, R.id.edit_addr_name, "field 'name'", ClearEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.edit_addr_phone, "field 'phone'", ClearEditText.class);
    target.addrDetail = Utils.findRequiredViewAsType(source, R.id.edit_addr_detail, "field 'addrDetail'", EditText.class);
    // isdefault is bound as an ImageView and responds only through the click handler.
    view = Utils.findRequiredView(source, R.id.addr_setdefault_switch, "field 'isdefault' and method 'onViewClicked'");
    target.isdefault = Utils.castView(view, R.id.addr_setdefault_switch, "field 'isdefault'", ImageView.class);
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shares the handler with the address view; onViewClicked tells the two apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind throws because target is nulled here first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addr = null;
    target.name = null;
    target.phone = null;
    target.addrDetail = null;
    target.isdefault = null;

    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
  }
}
