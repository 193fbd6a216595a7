// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.psyquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.coorchice.library.SuperTextView;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.MyGridView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds QuestionActivity's nineteen view fields and sends seven views' clicks to the single
 * onViewClicked(View), which must tell them apart by the view it receives. unbind nulls every
 * field and detaches all seven listeners.
 */
public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  /**
   * Each of these seven fields keeps one clickable view so unbind can clear its listener. They are
   * cleared in the same order the constructor sets them.
   */
  private View view2131231141;

  private View view2131231147;

  private View view2131231088;

  private View view2131231089;

  private View view2131231086;

  private View view2131231140;

  private View view2131231148;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Binds against the decor view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which throws if the id is missing or the view is
    // not of the given class.
    target.txtInputNum = Utils.findRequiredViewAsType(source, R.id.txt_input_num, "field 'txtInputNum'", TextView.class);
    target.txtQuprice = Utils.findRequiredViewAsType(source, R.id.txt_quprice, "field 'txtQuprice'", TextView.class);
    target.editQuestion = Utils.findRequiredViewAsType(source, R.id.edit_question, "field 'editQuestion'", EditText.class);
    // A clickable view is first looked up as a plain View and stored, then cast with castView,
    // which throws on a type mismatch.
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onViewClicked'");
    target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, so one handler serves all seven bindings.
        target.onViewClicked(p0);
      }
    });
    target.txtPay = Utils.findRequiredViewAsType(source, R.id.txt_pay, "field 'txtPay'", TextView.class);
    target.txtFee = Utils.findRequiredViewAsType(source, R.id.txt_fee, "field 'txtFee'", TextView.class);
    // checkbox gets no listener here, so reading its checked state is left to the activity.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onViewClicked'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", TextView.class);
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payRe = Utils.findRequiredViewAsType(source, R.id.pay_re, "field 'payRe'", LinearLayout.class);
    target.hotlineStep1Price = Utils.findRequiredViewAsType(source, R.id.hotline_step1_price, "field 'hotlineStep1Price'", TextView.class);
    target.hotlineStep2RemainingBalance = Utils.findRequiredViewAsType(source, R.id.hotline_step2_remaining_balance, "field 'hotlineStep2RemainingBalance'", TextView.class);
    target.hotlineStep2PayEndtime = Utils.findRequiredViewAsType(source, R.id.hotline_step2_pay_endtime, "field 'hotlineStep2PayEndtime'", TextView.class);
    // The WeChat, Alipay and balance pay options below share the same handler, so onViewClicked
    // must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.hotline_step2_pay_wx, "field 'hotlineStep2PayWx' and method 'onViewClicked'");
    target.hotlineStep2PayWx = Utils.castView(view, R.id.hotline_step2_pay_wx, "field 'hotlineStep2PayWx'", RoundTextView.class);
    view2131231088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotline_step2_pay_zfb, "field 'hotlineStep2PayZfb' and method 'onViewClicked'");
    target.hotlineStep2PayZfb = Utils.castView(view, R.id.hotline_step2_pay_zfb, "field 'hotlineStep2PayZfb'", RoundTextView.class);
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a RoundFrameLayout; if this view's type in the layout changes, castView throws at
    // bind time.
    view = Utils.findRequiredView(source, R.id.hotline_step2_pay_remaining_balance, "field 'hotlineStep2PayRemainingBalance' and method 'onViewClicked'");
    target.hotlineStep2PayRemainingBalance = Utils.castView(view, R.id.hotline_step2_pay_remaining_balance, "field 'hotlineStep2PayRemainingBalance'", RoundFrameLayout.class);
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPayRe = Utils.findRequiredViewAsType(source, R.id.txt_pay_re, "field 'txtPayRe'", RelativeLayout.class);
    // imgDetail is cast to RelativeLayout, so the layout must keep that type for this id.
    view = Utils.findRequiredView(source, R.id.img_detail, "field 'imgDetail' and method 'onViewClicked'");
    target.imgDetail = Utils.castView(view, R.id.img_detail, "field 'imgDetail'", RelativeLayout.class);
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quGridview = Utils.findRequiredViewAsType(source, R.id.qu_gridview, "field 'quGridview'", MyGridView.class);
    // Cast to SuperTextView from a library, so the layout must use that class at this id.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperTextView.class);
    view2131231148 = view;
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
    QuestionActivity target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no view references after unbinding.
    target.txtInputNum = null;
    target.txtQuprice = null;
    target.editQuestion = null;
    target.imgSwitch = null;
    target.txtPay = null;
    target.txtFee = null;
    target.checkbox = null;
    target.agree = null;
    target.payRe = null;
    target.hotlineStep1Price = null;
    target.hotlineStep2RemainingBalance = null;
    target.hotlineStep2PayEndtime = null;
    target.hotlineStep2PayWx = null;
    target.hotlineStep2PayZfb = null;
    target.hotlineStep2PayRemainingBalance = null;
    target.txtPayRe = null;
    target.imgDetail = null;
    target.quGridview = null;
    target.btnSubmit = null;

    // Listeners are removed through the kept views, because the target's fields are already null
    // at this point.
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231088.setOnClickListener(null);
    view2131231088 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
  }
}
