/*
 * Butter Knife view binding for BirthDayActivity: the constructors look up R.id.pickDate in the
 * given view tree, cast it to PickTimeView and assign it to the activity's pickDate field. unbind
 * clears that field and the held activity reference. It can run only once; a second call throws
 * IllegalStateException.
 */
package com.lanvolin.yb.yueban.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.PickTimeView;

public class BirthDayActivity_ViewBinding implements Unbinder {
  private BirthDayActivity target;

  @UiThread
  public BirthDayActivity_ViewBinding(BirthDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BirthDayActivity_ViewBinding(BirthDayActivity target, View source) {
    this.target = target;

    target.pickDate = Utils.findRequiredViewAsType(source, R.id.pickDate, "field 'pickDate'", PickTimeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthDayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickDate = null;
  }
}
