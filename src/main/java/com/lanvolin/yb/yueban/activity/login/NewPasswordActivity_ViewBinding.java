/*
 * Binds NewPasswordActivity's two password fields and its submit button to views found under a
 * root view. The button is also wired to the activity's no-argument onViewClicked. Binding happens
 * in the constructor, so it must run before the activity reads those fields. unbind later nulls
 * the fields and removes the click listener, and it may be called only once.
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

public class NewPasswordActivity_ViewBinding implements Unbinder {
  private NewPasswordActivity target;

  private View newpasswordBtnView;

  @UiThread
  public NewPasswordActivity_ViewBinding(NewPasswordActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPasswordActivity_ViewBinding(NewPasswordActivity target, View source) {
    this.target = target;

    target.passwordFristEt = Utils.findRequiredViewAsType(source, R.id.newpassword_frist_et, "field 'passwordFristEt'", ClearEditText.class);
    target.passwordSecondEt = Utils.findRequiredViewAsType(source, R.id.newpassword_second_et, "field 'passwordSecondEt'", ClearEditText.class);
    // The button view is kept both as the typed field and in newpasswordBtnView, so unbind can
    // still reach it after the activity's field is cleared.
    View view = Utils.findRequiredView(source, R.id.btn_newpassword, "field 'newpasswordBtn' and method 'onViewClicked'");
    target.newpasswordBtn = Utils.castView(view, R.id.btn_newpassword, "field 'newpasswordBtn'", SuperTextView.class);
    newpasswordBtnView = view;
    // The debouncing listener ignores rapid repeat taps, so one double tap does not start two
    // password submissions.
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
    NewPasswordActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordFristEt = null;
    target.passwordSecondEt = null;
    target.newpasswordBtn = null;

    newpasswordBtnView.setOnClickListener(null);
    newpasswordBtnView = null;
  }
}
