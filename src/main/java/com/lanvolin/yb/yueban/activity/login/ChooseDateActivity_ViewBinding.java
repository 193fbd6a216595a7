// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.PickTimeView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ChooseDateActivity_ViewBinding implements Unbinder {
  private ChooseDateActivity target;

  @UiThread
  public ChooseDateActivity_ViewBinding(ChooseDateActivity target) {
    // The lookup searches the decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDateActivity_ViewBinding(ChooseDateActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming pickDate if the id is missing or the view is not a
    // PickTimeView.
    target.pickDate = Utils.findRequiredViewAsType(source, R.id.pickDate, "field 'pickDate'", PickTimeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDateActivity target = this.target;
    // Prevents a double unbind; target is cleared before the field, so later calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickDate = null;
  }
}
