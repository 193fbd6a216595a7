// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds BabyListActivity's swipe-menu recycler and refresh layout. There are no click bindings, so
 * unbind only nulls the two fields.
 */
public class BabyListActivity_ViewBinding implements Unbinder {
  private BabyListActivity target;

  @UiThread
  public BabyListActivity_ViewBinding(BabyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyListActivity_ViewBinding(BabyListActivity target, View source) {
    this.target = target;

    // Throws if recycler_view is missing or is not a SwipeMenuRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.test_fragement_refresh, "field 'mRefresh'", ListRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.recyclerView = null;
    target.mRefresh = null;
  }
}
