// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds BabyManagerActivity's eight sex, nickname and birthday views and sends clicks on four more
 * views to onViewClicked(View). Those four have no fields and are looked up by literal numeric ids
 * rather than R.id constants.
 */
public class BabyManagerActivity_ViewBinding implements Unbinder {
  private BabyManagerActivity target;

  /**
   * Each of these four fields keeps one clicked view for unbind, and the number in the field's
   * name is the id it was looked up by.
   */
  private View view2131689674;

  private View view2131689676;

  private View view2131689680;

  private View view2131689677;

  @UiThread
  public BabyManagerActivity_ViewBinding(BabyManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyManagerActivity_ViewBinding(final BabyManagerActivity target, View source) {
    this.target = target;

    View view;
    // The two radio buttons and their group are bound separately and get no listeners here, so
    // handling check changes is left to the activity.
    target.rbBoy = Utils.findRequiredViewAsType(source, R.id.rb_boy, "field 'rbBoy'", RadioButton.class);
    target.rbGirl = Utils.findRequiredViewAsType(source, R.id.rb_girl, "field 'rbGirl'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    // The three rows are bound only as fields; none of them gets a click listener in this class.
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    target.rlNickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Looked up by a literal id, so the inflated layout must contain a view with exactly this id
    // or findRequiredView throws.
    view = Utils.findRequiredView(source, 2131689674, "method 'onViewClicked'");
    view2131689674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four click views share one handler; onViewClicked must tell them apart by the view
    // passed in.
    view = Utils.findRequiredView(source, 2131689676, "method 'onViewClicked'");
    view2131689676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689680, "method 'onViewClicked'");
    view2131689680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689677, "method 'onViewClicked'");
    view2131689677 = view;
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
    BabyManagerActivity target = this.target;
    // target is nulled first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbBoy = null;
    target.rbGirl = null;
    target.rgSex = null;
    target.rlSex = null;
    target.rlNickname = null;
    target.rlBirthday = null;
    target.tvNickname = null;
    target.tvTime = null;

    // Listeners are cleared through the kept views, because these views have no fields on the
    // target.
    view2131689674.setOnClickListener(null);
    view2131689674 = null;
    view2131689676.setOnClickListener(null);
    view2131689676 = null;
    view2131689680.setOnClickListener(null);
    view2131689680 = null;
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
  }
}
