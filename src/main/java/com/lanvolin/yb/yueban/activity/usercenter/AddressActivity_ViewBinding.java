// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AddressActivity's list, refresh layout and add button. Add-button clicks go to
 * onViewClicked(), which takes no view because only one view is bound to it.
 */
public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Kept so unbind can remove the add button's listener.
   */
  private View view2131230885;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the decor view as the root for the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if address_lr is missing or is not a ListRecycleView.
    target.mList = Utils.findRequiredViewAsType(source, R.id.address_lr, "field 'mList'", ListRecycleView.class);
    target.mRrfresh = Utils.findRequiredViewAsType(source, R.id.address_lrl, "field 'mRrfresh'", ListRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.address_add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.address_add, "field 'add'", TextView.class);
    view2131230885 = view;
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
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.mList = null;
    target.mRrfresh = null;
    target.add = null;

    view2131230885.setOnClickListener(null);
    view2131230885 = null;
  }
}
