/*
 * Connects HotLineDetailActivity to its layout through ButterKnife. The constructor looks up six
 * views in the source view and assigns them to the activity's package-visible fields. It routes
 * clicks on the voice and connect views to onViewClicked through debouncing listeners. unbind
 * undoes all of this.
 */
package com.lanvolin.yb.yueban.activity.hotline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;

public class HotLineDetailActivity_ViewBinding implements Unbinder {
  private HotLineDetailActivity target;

  /**
   * Holds the voice view so unbind can remove its click listener.
   */
  private View view2131689776;
  /**
   * Holds the connect view so unbind can remove its click listener.
   */
  private View view2131689777;

  @UiThread
  public HotLineDetailActivity_ViewBinding(HotLineDetailActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotLineDetailActivity_ViewBinding(final HotLineDetailActivity target, View source) {
    this.target = target;

    View view;
    target.hotlineDetailIv = Utils.findRequiredViewAsType(source, R.id.hotline_detail_iv, "field 'hotlineDetailIv'", ImageView.class);
    target.hotlineDetailName = Utils.findRequiredViewAsType(source, R.id.hotline_detail_name, "field 'hotlineDetailName'", TextView.class);
    // Throws if the view is missing; the message names both the field and the click method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.hotline_detail_voice, "field 'hotlineDetailVoice' and method 'onViewClicked'");
    target.hotlineDetailVoice = Utils.castView(view, R.id.hotline_detail_voice, "field 'hotlineDetailVoice'", TextView.class);
    view2131689776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotline_detail_connect, "field 'hotlineDetailConnect' and method 'onViewClicked'");
    target.hotlineDetailConnect = Utils.castView(view, R.id.hotline_detail_connect, "field 'hotlineDetailConnect'", TextView.class);
    view2131689777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotlineDetailPrice = Utils.findRequiredViewAsType(source, R.id.hotline_detail_price, "field 'hotlineDetailPrice'", TextView.class);
    target.hotlineDetailDesc = Utils.findRequiredViewAsType(source, R.id.hotline_desc, "field 'hotlineDetailDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotLineDetailActivity target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotlineDetailIv = null;
    target.hotlineDetailName = null;
    target.hotlineDetailVoice = null;
    target.hotlineDetailConnect = null;
    target.hotlineDetailPrice = null;
    target.hotlineDetailDesc = null;

    view2131689776.setOnClickListener(null);
    view2131689776 = null;
    view2131689777.setOnClickListener(null);
    view2131689777 = null;
  }
}
