/*
 * Connects the activity's annotated fields and its submit click to views in a layout. The
 * constructor looks up each view by id and throws if one is missing or has the wrong type. It
 * wires submit through a debouncing listener to onViewClicked. unbind clears those fields and the
 * click listener, and may run only once.
 */
package com.lanvolin.yb.yueban.activity.Consultation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;

public class ConsulationAppointment_ViewBinding implements Unbinder {
  private ConsulationAppointment target;

  private View submitView;

  @UiThread
  public ConsulationAppointment_ViewBinding(ConsulationAppointment target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsulationAppointment_ViewBinding(final ConsulationAppointment target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.consulation_detail_fragment_rv, "field 'recycleView'", ListRecycleView.class);
    target.recycleView2 = Utils.findRequiredViewAsType(source, R.id.consulation_detail_fragment_rv2, "field 'recycleView2'", ListRecycleView.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", RadioButton.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", RadioButton.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.barGroup = Utils.findRequiredView(source, R.id.consulation_appointment_temp_bar_layout, "field 'barGroup'");
    // submit gets a listener rather than a field, so the view is kept here for unbind to detach.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ConsulationAppointment target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.recycleView2 = null;
    target.type1 = null;
    target.type2 = null;
    target.summary = null;
    target.barGroup = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
