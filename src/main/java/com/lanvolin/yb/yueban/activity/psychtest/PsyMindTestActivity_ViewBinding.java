/*
 * Connects PsyMindTestActivity's six view fields to its layout and sends taps on the back view and
 * the submit button to onViewClicked with the tapped view, which the activity switches on by id.
 * unbind clears the fields, removes both click listeners, and throws if called a second time.
 */
package com.lanvolin.yb.yueban.activity.psychtest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;

public class PsyMindTestActivity_ViewBinding implements Unbinder {
  private PsyMindTestActivity target;

  private View view2131689939;

  private View view2131689945;

  @UiThread
  public PsyMindTestActivity_ViewBinding(PsyMindTestActivity target) {
    // With no source, views are found in the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PsyMindTestActivity_ViewBinding(final PsyMindTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this view; the same
    // view is then stored in the field back.
    view = Utils.findRequiredView(source, R.id.mind_test_txt_num, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.mind_test_txt_num, "field 'back'", TextView.class);
    // Kept so unbind can detach this listener later.
    view2131689939 = view;
    // Debouncing drops a click that arrives right after another, so a double tap does not step
    // back twice or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.mind_test_txt_progress, "field 'txtProgress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.mind_test_progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtList = Utils.findRequiredViewAsType(source, R.id.mind_test_txt_list, "field 'txtList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.mind_test_submit, "field 'testSubmit' and method 'onViewClicked'");
    target.testSubmit = Utils.castView(view, R.id.mind_test_submit, "field 'testSubmit'", Button.class);
    view2131689945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // answer is the text view that shows the current question.
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PsyMindTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.txtProgress = null;
    target.progressBar = null;
    target.txtList = null;
    target.testSubmit = null;
    target.answer = null;

    // Listeners are removed through the views kept at bind time, since the target's fields are
    // already null by now.
    view2131689939.setOnClickListener(null);
    view2131689939 = null;
    view2131689945.setOnClickListener(null);
    view2131689945 = null;
  }
}
