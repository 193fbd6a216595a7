// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ClearEditText;
import java.lang.IllegalStateException;
import java.lang.Override;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131230998;

  private View view2131230999;

  private View view2131231000;

  private View view2131230997;

  private View view2131230996;

  private View view2131230995;

  private View view2131230994;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Lookups run against the decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id: looked up, cast into its field, stored in a view field
    // for unbind, then given a debounced listener.
    View view;
    // phoneEt and passwordEt are inputs with no listener; if either is missing, construction
    // throws before any listener is attached.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'phoneEt'", ClearEditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'passwordEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.login_wechat_tv, "field 'wechatTv' and method 'onViewClicked'");
    target.wechatTv = Utils.castView(view, R.id.login_wechat_tv, "field 'wechatTv'", TextView.class);
    view2131230998 = view;
    // All seven clickable views route to one onViewClicked with the clicked view, so that method
    // must branch on the view's id. Debouncing means a fast double tap on any of them, the login
    // button included, yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_tv, "field 'qqTv' and method 'onViewClicked'");
    target.qqTv = Utils.castView(view, R.id.login_qq_tv, "field 'qqTv'", TextView.class);
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo_tv, "field 'weiboTv' and method 'onViewClicked'");
    target.weiboTv = Utils.castView(view, R.id.login_weibo_tv, "field 'weiboTv'", TextView.class);
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_nextlogin_tv, "field 'nextloginTv' and method 'onViewClicked'");
    target.nextloginTv = Utils.castView(view, R.id.login_nextlogin_tv, "field 'nextloginTv'", TextView.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_findpassword_tv, "field 'findpasswordTv' and method 'onViewClicked'");
    target.findpasswordTv = Utils.castView(view, R.id.login_findpassword_tv, "field 'findpasswordTv'", TextView.class);
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_tv, "field 'registerTv' and method 'onViewClicked'");
    target.registerTv = Utils.castView(view, R.id.login_register_tv, "field 'registerTv'", TextView.class);
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button is cast to SuperTextView, not a plain TextView; a layout that uses another
    // view type for btn_login makes castView throw.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginbtn' and method 'onViewClicked'");
    target.loginbtn = Utils.castView(view, R.id.btn_login, "field 'loginbtn'", SuperTextView.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are cleared, including the two inputs that never had a listener.
    target.phoneEt = null;
    target.passwordEt = null;
    target.wechatTv = null;
    target.qqTv = null;
    target.weiboTv = null;
    target.nextloginTv = null;
    target.findpasswordTv = null;
    target.registerTv = null;
    target.loginbtn = null;

    // Each of the seven stored views drops its listener, which captured target; without this, a
    // view that outlives the activity keeps the activity reachable.
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
  }
}
