/*
 * Binds the activity's pickDate field to a PickTimeView under a root view and clears it on unbind;
 * the one-argument constructor uses the window's decor view as root.
 */
package com.lanvolin.yb.yueban.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.PickTimeView;

public class ExpectantDayActivity_ViewBinding implements Unbinder {
  private ExpectantDayActivity target;

  @UiThread
  public ExpectantDayActivity_ViewBinding(ExpectantDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpectantDayActivity_ViewBinding(ExpectantDayActivity target, View source) {
    this.target = target;

    // Fails when the view is missing or not a PickTimeView; the quoted text names the field in
    // that error.
    target.pickDate = Utils.findRequiredViewAsType(source, R.id.pickDate, "field 'pickDate'", PickTimeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpectantDayActivity target = this.target;
    // A second unbind lands here, because the first nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickDate = null;
  }
}
