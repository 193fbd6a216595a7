/*
 * Connects MindTestActivity's view fields to the views in its layout and routes taps on the
 * classroom text to onViewClicked, while unbind reverses this. Constructing it looks the views up
 * at once, and unbind may run only once.
 */
package com.lanvolin.yb.yueban.activity.psychtest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public class MindTestActivity_ViewBinding implements Unbinder {
  private MindTestActivity target;

  private View view2131689817;

  @UiThread
  public MindTestActivity_ViewBinding(MindTestActivity target) {
    // With no source given, views are searched in the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MindTestActivity_ViewBinding(final MindTestActivity target, View source) {
    this.target = target;

    View view;
    target.imgPopwindow = Utils.findRequiredViewAsType(source, R.id.img_popwindow, "field 'imgPopwindow'", ImageView.class);
    // The view is kept in a field so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.txt_mind_classroom, "field 'txtMindClassroom' and method 'onViewClicked'");
    target.txtMindClassroom = Utils.castView(view, R.id.txt_mind_classroom, "field 'txtMindClassroom'", TextView.class);
    view2131689817 = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", ListRecycleView.class);
    target.lrf = Utils.findRequiredViewAsType(source, R.id.lrf, "field 'lrf'", ListRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MindTestActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPopwindow = null;
    target.txtMindClassroom = null;
    target.recylerview = null;
    target.lrf = null;

    view2131689817.setOnClickListener(null);
    view2131689817 = null;
  }
}
