/*
 * Connects ShopFragment's annotated fields and click handler to views in its layout, and undoes
 * the link on unbind. The constructor looks up each required view by id and casts it to the
 * field's type. It puts a debouncing click listener on the search button and the message tag, and
 * both listeners forward the clicked view to onViewClicked. unbind, reached through the fragment's
 * unbinder in onDestroyView, clears the fields and listeners.
 */
package com.lanvolin.yb.yueban.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.lanvolin.yb.yueban.view.MessageTagView;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * The search button view, kept so that unbind can remove its click listener.
   */
  private View view2131690239;

  /**
   * The message tag view, kept for the same reason.
   */
  private View view2131690260;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.shopRv = Utils.findRequiredViewAsType(source, R.id.shop_rv, "field 'shopRv'", ListRecycleView.class);
    target.shopLrl = Utils.findRequiredViewAsType(source, R.id.shop_lrl, "field 'shopLrl'", ListRefreshLayout.class);
    // findRequiredView throws when the layout lacks this id, so both views must exist in
    // fragment_shop.
    view = Utils.findRequiredView(source, R.id.home_search, "field 'homeSearch' and method 'onViewClicked'");
    target.homeSearch = Utils.castView(view, R.id.home_search, "field 'homeSearch'", ImageView.class);
    view2131690239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_messsage_tag, "field 'homeMesssageTag' and method 'onViewClicked'");
    target.homeMesssageTag = Utils.castView(view, R.id.home_messsage_tag, "field 'homeMesssageTag'", MessageTagView.class);
    view2131690260 = view;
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
    ShopFragment target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopRv = null;
    target.shopLrl = null;
    target.homeSearch = null;
    // Once these are null, the fragment must check the fields before use, as onVisible does with
    // homeMesssageTag.
    target.homeMesssageTag = null;

    view2131690239.setOnClickListener(null);
    view2131690239 = null;
    view2131690260.setOnClickListener(null);
    view2131690260 = null;
  }
}
