// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.happycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class OrderLogisticsActivity_ViewBinding implements Unbinder {
  private OrderLogisticsActivity target;

  @UiThread
  public OrderLogisticsActivity_ViewBinding(OrderLogisticsActivity target) {
    // Searches the window's decor view, so setContentView must have run before this binding is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderLogisticsActivity_ViewBinding(OrderLogisticsActivity target, View source) {
    this.target = target;

    // All six fields are required: a layout missing any of these ids, or holding a view of another
    // type, makes construction throw IllegalStateException with the quoted field name, and fields
    // assigned before it stay set.
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogisticsActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently running again; the
    // local copy is then used to null all six fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.state = null;
    target.company = null;
    target.no = null;
    target.iv = null;
    target.rv = null;
    target.tvNodata = null;
  }
}
