/*
 * Binds the activity's required drop-down menu view from the layout to its field, and clears the
 * field again on unbind. The one-argument constructor searches from the window's decor view, so it
 * must run after the activity has set its content view.
 */
package com.lanvolin.yb.yueban.activity.happycity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.yyydjk.library.DropDownMenu;

public class PsyArearONActivity_ViewBinding implements Unbinder {
  private PsyArearONActivity target;

  @UiThread
  public PsyArearONActivity_ViewBinding(PsyArearONActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PsyArearONActivity_ViewBinding(PsyArearONActivity target, View source) {
    this.target = target;

    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PsyArearONActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;
  }
}
