// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One per clickable row, in the order they are bound; each is kept only so unbind can remove
   * that row's listener.
   */
  private View view2131231178;

  private View view2131231179;

  private View view2131231180;

  private View view2131231181;

  private View view2131231182;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the search root, so setContentView must come first or the required rows
    // are reported missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Every row here is both an activity field and a click source, so the view is fetched once and
    // cast to the field's type; an absent id throws IllegalStateException carrying this
    // description.
    view = Utils.findRequiredView(source, R.id.setting_changepassword, "field 'changepassword' and method 'onViewClicked'");
    target.changepassword = Utils.castView(view, R.id.setting_changepassword, "field 'changepassword'", TextView.class);
    view2131231178 = view;
    // The anonymous listener holds the final constructor argument, which outlives the field being
    // nulled in unbind; debouncing drops further taps on any debounced view until a posted
    // runnable re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five rows share one handler on the activity and are told apart there by the id of
        // p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_msg, "field 'msg' and method 'onViewClicked'");
    target.msg = Utils.castView(view, R.id.setting_msg, "field 'msg'", TextView.class);
    view2131231179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_opion, "field 'opinion' and method 'onViewClicked'");
    target.opinion = Utils.castView(view, R.id.setting_opion, "field 'opinion'", TextView.class);
    view2131231180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_aboutus, "field 'aboutus' and method 'onViewClicked'");
    target.aboutus = Utils.castView(view, R.id.setting_aboutus, "field 'aboutus'", TextView.class);
    view2131231181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_loginout, "field 'loginout' and method 'onViewClicked'");
    // Unlike the four TextView rows, loginout is cast to SuperTextView; a layout that declares it
    // as a plain TextView fails this cast with IllegalStateException.
    target.loginout = Utils.castView(view, R.id.setting_loginout, "field 'loginout'", SuperTextView.class);
    view2131231182 = view;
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
    SettingActivity target = this.target;
    // Throws on a repeated call; without this check the nulled view fields below would raise a
    // NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changepassword = null;
    target.msg = null;
    target.opinion = null;
    target.aboutus = null;
    target.loginout = null;

    // Listener removal releases the anonymous classes that hold the activity, so the row views no
    // longer keep it alive.
    view2131231178.setOnClickListener(null);
    view2131231178 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
    view2131231180.setOnClickListener(null);
    view2131231180 = null;
    view2131231181.setOnClickListener(null);
    view2131231181 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
  }
}
