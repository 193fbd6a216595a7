// Generated code from Butter Knife. Do not modify!
package com.lanvolin.yb.yueban.activity.cityshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.roundview.RoundTextView;
import com.lanvolin.yb.yueban.R;
import com.youth.banner.Banner;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the view fields of a CityShopDetail from its layout and routes clicks on three views to
 * its handler methods; unbind undoes all of it.
 */
public class CityShopDetail_ViewBinding implements Unbinder {
  private CityShopDetail target;

  /**
   * Kept so unbind can remove the click listener set on each clickable view.
   */
  private View view2131231074;

  private View view2131231271;

  private View view2131231270;

  @UiThread
  public CityShopDetail_ViewBinding(CityShopDetail target) {
    // Views are looked up in the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityShopDetail_ViewBinding(final CityShopDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once with a message naming the field when the id is missing
    // from the layout or the view has another type.
    target.hotlineItemIv = Utils.findRequiredViewAsType(source, R.id.hotline_item_iv, "field 'hotlineItemIv'", ImageView.class);
    target.hotlineItemName = Utils.findRequiredViewAsType(source, R.id.hotline_item_name, "field 'hotlineItemName'", TextView.class);
    target.hotlineItemDesc = Utils.findRequiredViewAsType(source, R.id.hotline_item_desc, "field 'hotlineItemDesc'", TextView.class);
    // hotline_item_date is found once and serves as both a field and the onSubmitClick trigger.
    view = Utils.findRequiredView(source, R.id.hotline_item_date, "field 'hotlineItemDate' and method 'onSubmitClick'");
    target.hotlineItemDate = Utils.castView(view, R.id.hotline_item_date, "field 'hotlineItemDate'", RoundTextView.class);
    view2131231074 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
    target.cityshopDetailIv = Utils.findRequiredViewAsType(source, R.id.cityshop_detail_iv, "field 'cityshopDetailIv'", Banner.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_map, "field 'rlMap' and method 'onViewClicked'");
    target.rlMap = Utils.castView(view, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    view2131231271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // iv_order has no field; only its listener is bound, and like rl_map it goes to onViewClicked,
    // which must tell the two apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_order, "method 'onViewClicked'");
    view2131231270 = view;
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
    CityShopDetail target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotlineItemIv = null;
    target.hotlineItemName = null;
    target.hotlineItemDesc = null;
    target.hotlineItemDate = null;
    target.cityshopDetailIv = null;
    target.webView = null;
    target.rlMap = null;
    target.tvAddress = null;

    // The listeners capture target, so removing them lets the activity be freed even if the views
    // outlive it.
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
  }
}
