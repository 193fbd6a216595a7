// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.SquareLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SelectStatusActivity_ViewBinding implements Unbinder {
  private SelectStatusActivity target;

  private View view2131231174;

  private View view2131231176;

  private View view2131231177;

  private View view2131231175;

  @UiThread
  public SelectStatusActivity_ViewBinding(SelectStatusActivity target) {
    // The lookup root is the decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectStatusActivity_ViewBinding(final SelectStatusActivity target, View source) {
    this.target = target;

    // view is reused per clickable id: found, cast into its field, stored for unbind, then given a
    // listener.
    View view;
    // Four SquareLayout choices are bound in the order birth, marry, unmarry, unbirth; unmarry
    // reads select_statue_waitmarry and unbirth reads select_statue_waitbirth, so the field names
    // and ids differ.
    view = Utils.findRequiredView(source, R.id.select_statue_birth, "field 'birth' and method 'onViewClicked'");
    target.birth = Utils.castView(view, R.id.select_statue_birth, "field 'birth'", SquareLayout.class);
    view2131231174 = view;
    // All four listeners call one onViewClicked with the clicked view, which must branch on its
    // id; debouncing ignores a second tap that comes too soon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_statue_marry, "field 'marry' and method 'onViewClicked'");
    target.marry = Utils.castView(view, R.id.select_statue_marry, "field 'marry'", SquareLayout.class);
    view2131231176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_statue_waitmarry, "field 'unmarry' and method 'onViewClicked'");
    target.unmarry = Utils.castView(view, R.id.select_statue_waitmarry, "field 'unmarry'", SquareLayout.class);
    view2131231177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_statue_waitbirth, "field 'unbirth' and method 'onViewClicked'");
    target.unbirth = Utils.castView(view, R.id.select_statue_waitbirth, "field 'unbirth'", SquareLayout.class);
    view2131231175 = view;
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
    SelectStatusActivity target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birth = null;
    target.marry = null;
    target.unmarry = null;
    target.unbirth = null;

    // The four listeners each captured target and are removed so the views stop referencing the
    // activity.
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
    view2131231176.setOnClickListener(null);
    view2131231176 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
    view2131231175.setOnClickListener(null);
    view2131231175 = null;
  }
}
