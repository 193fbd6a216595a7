// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AddWithdrawAccountActivity's five input and label fields and sends clicks on the code and
 * bind views to onViewClicked(View). unbind reverses this once.
 */
public class AddWithdrawAccountActivity_ViewBinding implements Unbinder {
  private AddWithdrawAccountActivity target;

  /**
   * These two fields hold tv_code and tv_bind so unbind can detach their listeners.
   */
  private View view2131230881;

  private View view2131230882;

  @UiThread
  public AddWithdrawAccountActivity_ViewBinding(AddWithdrawAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWithdrawAccountActivity_ViewBinding(final AddWithdrawAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the named class.
    // etName and etCard are bound as TextView, so any TextView subclass at those ids is accepted.
    target.etAcconut = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAcconut'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_code is both a field and clickable, so it is found as a View, kept, then cast.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_bind has a click handler but no field, so the view kept here is the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the same handler as tv_code; onViewClicked tells the two apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWithdrawAccountActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAcconut = null;
    target.etName = null;
    target.etCard = null;
    target.etCode = null;
    target.tvCode = null;

    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
  }
}
