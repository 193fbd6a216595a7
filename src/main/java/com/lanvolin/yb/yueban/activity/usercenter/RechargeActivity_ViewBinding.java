// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ClearEditText;
import java.lang.IllegalStateException;
import java.lang.Override;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Only the recharge button gets a listener, so this is the one view unbind must detach.
   */
  private View view2131231151;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Lookups start at the decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.rechargenum = Utils.findRequiredViewAsType(source, R.id.recharge_num_Et, "field 'rechargenum'", ClearEditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.recharge_num_list, "field 'list'", ListView.class);
    // The button has no field on the activity; its click goes to the no-argument onViewClicked, so
    // the handler receives no view to inspect.
    view = Utils.findRequiredView(source, R.id.recharage_btn, "method 'onViewClicked'");
    view2131231151 = view;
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
    RechargeActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on the already-nulled view
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargenum = null;
    target.list = null;

    view2131231151.setOnClickListener(null);
    view2131231151 = null;
  }
}
