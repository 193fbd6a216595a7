// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.MessageTagView;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects MyFragment's user-center screen to its layout. It fills nine view fields and attaches a
 * debounced click listener to fifteen views. Every listener forwards the clicked view to
 * onViewClicked(p0), so one handler serves all of them and must tell them apart by the view it
 * receives. Some views are both a field and a click source, some only a field, and some only a
 * click source. unbind clears the nine fields first and then detaches the fifteen listeners.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null afterwards means the bindings are cleared.
   */
  private MyFragment target;

  /**
   * Each view2131… field keeps one clicked view so unbind can remove its listener; there are
   * fifteen, one per listener.
   */
  private View view2131231323;

  private View view2131231333;

  private View view2131231334;

  private View view2131231322;

  private View view2131231318;

  private View view2131231321;

  private View view2131231328;

  private View view2131231329;

  private View view2131231330;

  private View view2131231327;

  private View view2131231331;

  private View view2131231325;

  private View view2131231326;

  private View view2131231332;

  private View view2131231335;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both roles: the same view becomes the wallet field and the click source.
    view = Utils.findRequiredView(source, R.id.usercenter_mywallet, "field 'wallet' and method 'onViewClicked'");
    // castView only casts the found view; a mismatched type fails with the quoted field name in
    // the message.
    target.wallet = Utils.castView(view, R.id.usercenter_mywallet, "field 'wallet'", RelativeLayout.class);
    view2131231323 = view;
    // Passing p0 lets onViewClicked see which of the fifteen views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // balance is display-only, so it gets no listener and no stored view.
    target.balance = Utils.findRequiredViewAsType(source, R.id.usercenter_mywallet_balance, "field 'balance'", TextView.class);
    // Same pattern as wallet: the field and the click come from one lookup.
    view = Utils.findRequiredView(source, R.id.usercenter_myaddress, "field 'address' and method 'onViewClicked'");
    target.address = Utils.castView(view, R.id.usercenter_myaddress, "field 'address'", RelativeLayout.class);
    view2131231333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // help follows the same field-plus-click pattern.
    view = Utils.findRequiredView(source, R.id.usercenter_myhelp, "field 'help' and method 'onViewClicked'");
    target.help = Utils.castView(view, R.id.usercenter_myhelp, "field 'help'", RelativeLayout.class);
    view2131231334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // settingImg is typed as ImageView rather than RelativeLayout.
    view = Utils.findRequiredView(source, R.id.usercenter_setting_img, "field 'settingImg' and method 'onViewClicked'");
    target.settingImg = Utils.castView(view, R.id.usercenter_setting_img, "field 'settingImg'", ImageView.class);
    view2131231322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // userImg is cast to CircleImageView, so the layout view must be of that type.
    view = Utils.findRequiredView(source, R.id.usercenter_user_img, "field 'userImg' and method 'onViewClicked'");
    target.userImg = Utils.castView(view, R.id.usercenter_user_img, "field 'userImg'", CircleImageView.class);
    view2131231318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name homeMesssageTag is used as it stands; it is bound as a MessageTagView and is
    // also clickable.
    view = Utils.findRequiredView(source, R.id.usercenter_msg_img, "field 'homeMesssageTag' and method 'onViewClicked'");
    target.homeMesssageTag = Utils.castView(view, R.id.usercenter_msg_img, "field 'homeMesssageTag'", MessageTagView.class);
    view2131231321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two user text views are plain fields with no click handling.
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.usercenter_username_tv, "field 'usernameTv'", TextView.class);
    target.useridTv = Utils.findRequiredViewAsType(source, R.id.usercenter_userid_tv, "field 'useridTv'", TextView.class);
    // From here on each view is only a click source: no fragment field is set, and only the stored
    // view keeps a reference.
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'onViewClicked'");
    view2131231328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_consulting, like ll_company, forwards its clicks with the view itself as p0.
    view = Utils.findRequiredView(source, R.id.ll_consulting, "method 'onViewClicked'");
    view2131231329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_question is bound the same way and routed through the shared handler.
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'onViewClicked'");
    view2131231330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_classroom is a click-only binding.
    view = Utils.findRequiredView(source, R.id.ll_classroom, "method 'onViewClicked'");
    view2131231327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_test is a click-only binding.
    view = Utils.findRequiredView(source, R.id.ll_test, "method 'onViewClicked'");
    view2131231331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_order is a click-only binding.
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    view2131231325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_appoint is a click-only binding.
    view = Utils.findRequiredView(source, R.id.ll_appoint, "method 'onViewClicked'");
    view2131231326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_collection is a click-only binding.
    view = Utils.findRequiredView(source, R.id.rl_collection, "method 'onViewClicked'");
    view2131231332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // usercenter_customer is the last of the fifteen click bindings.
    view = Utils.findRequiredView(source, R.id.usercenter_customer, "method 'onViewClicked'");
    view2131231335 = view;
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
    MyFragment target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all nine fields set in the constructor, including the six that also had listeners.
    target.wallet = null;
    target.balance = null;
    target.address = null;
    target.help = null;
    target.settingImg = null;
    target.userImg = null;
    target.homeMesssageTag = null;
    target.usernameTv = null;
    target.useridTv = null;

    // Each listener captured target, so every one of the fifteen must be removed to release the
    // fragment.
    view2131231323.setOnClickListener(null);
    view2131231323 = null;
    view2131231333.setOnClickListener(null);
    view2131231333 = null;
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131231322.setOnClickListener(null);
    view2131231322 = null;
    view2131231318.setOnClickListener(null);
    view2131231318 = null;
    view2131231321.setOnClickListener(null);
    view2131231321 = null;
    view2131231328.setOnClickListener(null);
    view2131231328 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    view2131231331.setOnClickListener(null);
    view2131231331 = null;
    view2131231325.setOnClickListener(null);
    view2131231325 = null;
    view2131231326.setOnClickListener(null);
    view2131231326 = null;
    view2131231332.setOnClickListener(null);
    view2131231332 = null;
    view2131231335.setOnClickListener(null);
    view2131231335 = null;
  }
}
