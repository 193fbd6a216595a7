/*
 * Binds ActivityMessageDetail's four TextView fields to views by id through ButterKnife and clears
 * them again on unbind. Utils.findRequiredViewAsType throws when a view is missing or has another
 * type, so the layout must contain all four ids.
 */
package com.lanvolin.yb.yueban.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;

public class ActivityMessageDetail_ViewBinding implements Unbinder {
  private ActivityMessageDetail target;

  @UiThread
  public ActivityMessageDetail_ViewBinding(ActivityMessageDetail target) {
    // The decor view is used as the root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMessageDetail_ViewBinding(ActivityMessageDetail target, View source) {
    this.target = target;

    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.messageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'messageDate'", TextView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", TextView.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMessageDetail target = this.target;
    // unbind works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding holds no
    // reference to the activity afterwards.
    this.target = null;

    target.messageTitle = null;
    target.messageDate = null;
    target.messageContent = null;
    target.tvKey = null;
  }
}
