/*
 * Connects ConsultationDetail's annotated fields and click handlers to views in the activity's
 * layout, and undoes that in unbind. The constructor looks up each required view by id, casts it
 * to the field's type and assigns it, then installs click listeners that call onPlayVoice and
 * onAppointment. The two clicked views are kept here only so unbind can remove their listeners.
 */
package com.lanvolin.yb.yueban.activity.Consultation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.CircleImageView;

public class ConsultationDetail_ViewBinding implements Unbinder {
  private ConsultationDetail target;

  private View consulationDetailVoiceView;
  private View consulationBarOpView;

  @UiThread
  public ConsultationDetail_ViewBinding(ConsultationDetail target) {
    // Uses the window's decor view as the root to search, so the layout must already be set;
    // ConsultationDetail binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationDetail_ViewBinding(final ConsultationDetail target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.consulationItemIv = Utils.findRequiredViewAsType(source, R.id.consulation_item_iv, "field 'consulationItemIv'", CircleImageView.class);
    target.consulationItemName = Utils.findRequiredViewAsType(source, R.id.consulation_item_name, "field 'consulationItemName'", TextView.class);
    target.consulationItemPrice = Utils.findRequiredViewAsType(source, R.id.consulation_item_price, "field 'consulationItemPrice'", TextView.class);
    target.consulationItemAddress = Utils.findRequiredViewAsType(source, R.id.consulation_item_address, "field 'consulationItemAddress'", TextView.class);
    target.consulationItemTag = Utils.findRequiredViewAsType(source, R.id.consulation_item_tag, "field 'consulationItemTag'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.consulation_detail_voice, "field 'consulationDetailVoice' and method 'onPlayVoice'");
    target.consulationDetailVoice = Utils.castView(view, R.id.consulation_detail_voice, "field 'consulationDetailVoice'", TextView.class);
    consulationDetailVoiceView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayVoice(p0);
      }
    });
    target.nodeContent = Utils.findRequiredViewAsType(source, R.id.node_content, "field 'nodeContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.consulation_bar_op, "method 'onAppointment'");
    consulationBarOpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppointment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationDetail target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consulationItemIv = null;
    target.consulationItemName = null;
    target.consulationItemPrice = null;
    target.consulationItemAddress = null;
    target.consulationItemTag = null;
    target.contentTv = null;
    target.consulationDetailVoice = null;
    target.nodeContent = null;

    // Removing the listeners drops their references to the activity.
    consulationDetailVoiceView.setOnClickListener(null);
    consulationDetailVoiceView = null;
    consulationBarOpView.setOnClickListener(null);
    consulationBarOpView = null;
  }
}
