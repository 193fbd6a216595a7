/*
 * Connects PsyhSummaryActivity's annotated view fields to views found under a given root, and
 * sends taps on the test and check buttons to its onViewClicked. unbind undoes both, and it can
 * run only once per binding.
 */
package com.lanvolin.yb.yueban.activity.psychtest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;

public class PsyhSummaryActivity_ViewBinding implements Unbinder {
  private PsyhSummaryActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on the test button.
   */
  private View view2131689920;

  /**
   * Kept so that unbind can remove the click listener it set on the check button.
   */
  private View view2131689921;

  @UiThread
  public PsyhSummaryActivity_ViewBinding(PsyhSummaryActivity target) {
    // Uses the window's decor view as the root, so every bound id must be in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PsyhSummaryActivity_ViewBinding(final PsyhSummaryActivity target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img_pscy, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_su_title, "field 'title'", TextView.class);
    target.suContent = Utils.findRequiredViewAsType(source, R.id.txt_su_content, "field 'suContent'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.psysunmary_txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.psysunmary_txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.psysunmary_txt3, "field 'txt3'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.psysunmary_content, "field 'content'", TextView.class);
    // Both buttons share onViewClicked, which tells them apart by view id; the debouncing listener
    // keeps a quick second tap from being handled twice.
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'test' and method 'onViewClicked'");
    target.test = Utils.castView(view, R.id.btn_test, "field 'test'", Button.class);
    view2131689920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'check' and method 'onViewClicked'");
    target.check = Utils.castView(view, R.id.btn_check, "field 'check'", Button.class);
    view2131689921 = view;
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
    PsyhSummaryActivity target = this.target;
    // A second call throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.suContent = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.content = null;
    target.test = null;
    target.check = null;

    // Removing the listeners stops the buttons from calling into the activity after unbinding.
    view2131689920.setOnClickListener(null);
    view2131689920 = null;
    view2131689921.setOnClickListener(null);
    view2131689921 = null;
  }
}
