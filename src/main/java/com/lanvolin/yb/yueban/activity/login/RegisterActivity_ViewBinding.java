// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ClearEditText;
import java.lang.IllegalStateException;
import java.lang.Override;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131231156;

  private View view2131231147;

  private View view2131231158;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the lookup root, so the activity needs its content view set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The three inputs are bound first without listeners; authcodeEt is a plain EditText, while
    // the other two are ClearEditText.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'phoneEt'", ClearEditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.register_password_et, "field 'passwordEt'", ClearEditText.class);
    target.authcodeEt = Utils.findRequiredViewAsType(source, R.id.register_authcode_et, "field 'authcodeEt'", EditText.class);
    // view is reused: each clickable id is looked up, cast into its field, stored for unbind, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.register_authcode_tv, "field 'authcodeTv' and method 'onViewClicked'");
    target.authcodeTv = Utils.castView(view, R.id.register_authcode_tv, "field 'authcodeTv'", TextView.class);
    view2131231156 = view;
    // authcodeTv, agree and submit all call the same onViewClicked with the clicked view, so it
    // must branch on the id; debouncing collapses a rapid double tap into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onViewClicked'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", TextView.class);
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.btn_register, "field 'submit'", SuperTextView.class);
    view2131231158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // checkbox is bound last and gets no listener, so onViewClicked is not told when it toggles;
    // its state is only available by reading the field.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.passwordEt = null;
    target.authcodeEt = null;
    target.authcodeTv = null;
    target.agree = null;
    target.submit = null;
    target.checkbox = null;

    // Only the three clickable views hold listeners that capture target, so only they are
    // detached; the inputs and the checkbox need no removal.
    view2131231156.setOnClickListener(null);
    view2131231156 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231158.setOnClickListener(null);
    view2131231158 = null;
  }
}
