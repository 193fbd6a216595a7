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

public class BabySexActivity_ViewBinding implements Unbinder {
  private BabySexActivity target;

  private View view2131230897;

  private View view2131230898;

  @UiThread
  public BabySexActivity_ViewBinding(BabySexActivity target) {
    // The decor view is the lookup root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabySexActivity_ViewBinding(final BabySexActivity target, View source) {
    this.target = target;

    View view;
    // Both squares are required and cast to SquareLayout; a missing id or another view type throws
    // IllegalStateException quoting the field and method.
    view = Utils.findRequiredView(source, R.id.babysex_boy, "field 'sexBoy' and method 'onViewClicked'");
    target.sexBoy = Utils.castView(view, R.id.babysex_boy, "field 'sexBoy'", SquareLayout.class);
    view2131230897 = view;
    // Both listeners pass the clicked view to one onViewClicked, which must pick boy or girl by
    // its id; debouncing swallows a quick second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.babysex_girl, "field 'sexGirl' and method 'onViewClicked'");
    target.sexGirl = Utils.castView(view, R.id.babysex_girl, "field 'sexGirl'", SquareLayout.class);
    view2131230898 = view;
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
    BabySexActivity target = this.target;
    // A repeated unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sexBoy = null;
    target.sexGirl = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reach the activity.
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
  }
}
