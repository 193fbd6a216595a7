/*
 * Binds ActivityMessageList's two MessageItemLayout rows by id through ButterKnife and nulls them
 * on unbind. A missing view or a view of another type makes findRequiredViewAsType throw.
 */
package com.lanvolin.yb.yueban.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.MessageItemLayout;

public class ActivityMessageList_ViewBinding implements Unbinder {
  private ActivityMessageList target;

  @UiThread
  public ActivityMessageList_ViewBinding(ActivityMessageList target) {
    // The lookup root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMessageList_ViewBinding(ActivityMessageList target, View source) {
    this.target = target;

    target.message1 = Utils.findRequiredViewAsType(source, R.id.message_1, "field 'message1'", MessageItemLayout.class);
    target.message2 = Utils.findRequiredViewAsType(source, R.id.message_2, "field 'message2'", MessageItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMessageList target = this.target;
    // unbind may run only once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message1 = null;
    target.message2 = null;
  }
}
