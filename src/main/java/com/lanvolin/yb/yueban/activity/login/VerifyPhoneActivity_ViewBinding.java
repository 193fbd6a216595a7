/*
 * Binds VerifyPhoneActivity's phone field and verify button to views found under a root view, and
 * routes button taps to the activity's onViewClicked. The constructor does all the binding. unbind
 * nulls the fields and removes the listener, and a second call throws.
 */
package com.lanvolin.yb.yueban.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ClearEditText;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  private View verifyphoneBtnView;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target, View source) {
    this.target = target;

    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.verifyphone_phone_et, "field 'phoneEt'", ClearEditText.class);
    // The button is kept in verifyphoneBtnView too, so unbind can remove its listener after the
    // activity's field is nulled.
    View view = Utils.findRequiredView(source, R.id.btn_verifyphone_phone, "field 'verifyphoneBtn' and method 'onViewClicked'");
    target.verifyphoneBtn = Utils.castView(view, R.id.btn_verifyphone_phone, "field 'verifyphoneBtn'", SuperTextView.class);
    verifyphoneBtnView = view;
    // Rapid repeat taps are filtered, so one double tap does not send two User.CheckMobile
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // The first unbind nulls target, so any repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.verifyphoneBtn = null;

    verifyphoneBtnView.setOnClickListener(null);
    verifyphoneBtnView = null;
  }
}
