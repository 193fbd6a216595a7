/*
 * Finds the views of a ShopDetailActivity layout by id, assigns them to the activity's fields and
 * routes clicks on eight of them to the activity's handler methods; unbind later undoes all of it.
 * The constructor does every lookup at once, and any missing id or wrong view type makes the
 * Butter Knife Utils calls throw, so the layout must contain all these ids. Clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners. unbind works
 * once only; a second call throws IllegalStateException.
 */
package com.lanvolin.yb.yueban.activity.happycity;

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

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.TextCircleView;
import com.youth.banner.Banner;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private ShopDetailActivity target;

  /**
   * Each clickable view is kept here, separately from the activity's field, so unbind can remove
   * its listener even though the activity's fields are cleared first.
   */
  private View specificationsReView;
  private View locationReView;
  private View backView;
  private View shopcartView;
  private View buyView;
  private View addShopcartView;
  private View iv_collectionView;
  private View ivShareView;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    // One local reused for every clickable view: found first, then cast, stored and given a
    // listener.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.shop_detail_banner, "field 'banner'", Banner.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.shop_detail_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.shop_detail_price, "field 'price'", TextView.class);
    target.priceOld = Utils.findRequiredViewAsType(source, R.id.shop_detail_price_old, "field 'priceOld'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.shop_detail_content, "field 'content'", TextView.class);
    target.specificationstxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_specifications_txt, "field 'specificationstxt'", TextView.class);
    // The quoted description is used only to build the error message if the id is missing or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.shop_detail_specifications_re, "field 'specificationsRe' and method 'onViewClicked'");
    target.specificationsRe = Utils.castView(view, R.id.shop_detail_specifications_re, "field 'specificationsRe'", RelativeLayout.class);
    specificationsReView = view;
    // The debouncing listener drops a click that arrives before an earlier click has finished
    // being handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the single onViewClicked handler can tell apart the
        // five views that share it.
        target.onViewClicked(p0);
      }
    });
    target.locationtxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_location_txt, "field 'locationtxt'", TextView.class);
    target.shopDetailShipTxt = Utils.findRequiredViewAsType(source, R.id.shop_detail_ship_txt, "field 'shopDetailShipTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_detail_location_re, "field 'locationRe' and method 'onViewClicked'");
    target.locationRe = Utils.castView(view, R.id.shop_detail_location_re, "field 'locationRe'", RelativeLayout.class);
    locationReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_detail_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.shop_detail_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopcartNum = Utils.findRequiredViewAsType(source, R.id.shop_detail_shopcart_num, "field 'shopcartNum'", TextCircleView.class);
    view = Utils.findRequiredView(source, R.id.shop_detail_shopcart, "field 'shopcart' and method 'onViewClickedGoShopCart'");
    target.shopcart = Utils.castView(view, R.id.shop_detail_shopcart, "field 'shopcart'", RelativeLayout.class);
    shopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Cart, buy and add-to-cart each have their own no-argument handler, so the clicked view
        // is not passed.
        target.onViewClickedGoShopCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_detail_buy, "field 'buy' and method 'onViewClickedAddOrder'");
    target.buy = Utils.castView(view, R.id.shop_detail_buy, "field 'buy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedAddOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_detail_add_shopcart, "field 'addShopcart' and method 'onViewClickedAddShopCart'");
    target.addShopcart = Utils.castView(view, R.id.shop_detail_add_shopcart, "field 'addShopcart'", TextView.class);
    addShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedAddShopCart();
      }
    });
    target.shopDetailShopcartImg = Utils.findRequiredViewAsType(source, R.id.shop_detail_shopcart_img, "field 'shopDetailShopcartImg'", ImageView.class);
    target.shopDetailWebView = Utils.findRequiredViewAsType(source, R.id.shop_detail_WebView, "field 'shopDetailWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'iv_collection' and method 'onViewClicked'");
    target.iv_collection = Utils.castView(view, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    iv_collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share icon only gets a click listener; no activity field receives it, which is why
    // unbind nulls no field for it.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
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
    // The target is read into a local and the field cleared before any other work, so a second
    // unbind call fails at the null check.
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that still reads these view fields gets null.
    target.banner = null;
    target.name = null;
    target.price = null;
    target.priceOld = null;
    target.content = null;
    target.specificationstxt = null;
    target.specificationsRe = null;
    target.locationtxt = null;
    target.shopDetailShipTxt = null;
    target.locationRe = null;
    target.back = null;
    target.shopcartNum = null;
    target.shopcart = null;
    target.buy = null;
    target.addShopcart = null;
    target.shopDetailShopcartImg = null;
    target.shopDetailWebView = null;
    target.iv_collection = null;

    // Listeners are removed because each anonymous listener holds a reference to the activity.
    // Without this, a view that outlives the binding would keep the activity alive.
    specificationsReView.setOnClickListener(null);
    specificationsReView = null;
    locationReView.setOnClickListener(null);
    locationReView = null;
    backView.setOnClickListener(null);
    backView = null;
    shopcartView.setOnClickListener(null);
    shopcartView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    addShopcartView.setOnClickListener(null);
    addShopcartView = null;
    iv_collectionView.setOnClickListener(null);
    iv_collectionView = null;
    // ivShareView is cleared like the others even though it has no matching field on the activity.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
