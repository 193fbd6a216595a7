/*
 * Wires AddNewAddressActivity's fields to views found under a root view and routes clicks on the
 * region field and the default switch to its onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. unbind nulls the fields, detaches both listeners and can run
 * once; a second call throws IllegalStateException.
 */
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

public class AddNewAddressActivity_ViewBinding implements Unbinder {
  private AddNewAddressActivity target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View addrView;
  private View isdefaultView;

  @UiThread
  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewAddressActivity_ViewBinding(final AddNewAddressActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes this lookup fail, and the quoted text names the field
    // in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.edit_addr_name, "field 'name'", ClearEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.edit_addr_phone, "field 'phone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.edit_addr_addr, "field 'addr' and method 'onViewClicked'");
    target.addr = Utils.castView(view, R.id.edit_addr_addr, "field 'addr'", TextView.class);
    addrView = view;
    // Both clickable views forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addrDetail = Utils.findRequiredViewAsType(source, R.id.edit_addr_detail, "field 'addrDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addr_setdefault_switch, "field 'isdefault' and method 'onViewClicked'");
    target.isdefault = Utils.castView(view, R.id.addr_setdefault_switch, "field 'isdefault'", ImageView.class);
    isdefaultView = view;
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
    AddNewAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call throw instead of clearing twice.
    this.target = null;

    target.name = null;
    target.phone = null;
    target.addr = null;
    target.addrDetail = null;
    target.isdefault = null;

    addrView.setOnClickListener(null);
    addrView = null;
    isdefaultView.setOnClickListener(null);
    isdefaultView = null;
  }
}
