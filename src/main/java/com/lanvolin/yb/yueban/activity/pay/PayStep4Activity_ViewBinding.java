/*
 * Assigns PayStep4Activity's seven view fields from the views under a root and clears them in
 * unbind; no click listeners are set. Each lookup throws if its id is missing or the view has
 * another type, so the step-4 layout must contain all seven.
 */
package com.lanvolin.yb.yueban.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundFrameLayout;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.StepLayout;

public class PayStep4Activity_ViewBinding implements Unbinder {
    private PayStep4Activity target;

    @UiThread
    public PayStep4Activity_ViewBinding(PayStep4Activity target) {
        // Uses the decor view as root, so it must run after setContentView, as the base onCreate
        // does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayStep4Activity_ViewBinding(PayStep4Activity target, View source) {
        this.target = target;

        target.userInfoIv = Utils.findRequiredViewAsType(source, R.id.hotline_item_iv, "field 'userInfoIv'", ImageView.class);
        target.userInfoName = Utils.findRequiredViewAsType(source, R.id.hotline_item_name, "field 'userInfoName'", TextView.class);
        target.userInfoDesc = Utils.findRequiredViewAsType(source, R.id.hotline_item_desc, "field 'userInfoDesc'", TextView.class);
        target.hotlineStep2PayEndtime = Utils.findRequiredViewAsType(source, R.id.hotline_step2_pay_endtime, "field 'hotlineStep2PayEndtime'", TextView.class);
        target.userInfoData = Utils.findRequiredViewAsType(source, R.id.hotline_item_date, "field 'userInfoData'", TextView.class);
        target.stepLayout = Utils.findRequiredViewAsType(source, R.id.pay_steplayout, "field 'stepLayout'", StepLayout.class);
        // Here the call control is only a field; unlike on the step-3 screen, no handler is
        // attached to it.
        target.callLayout = Utils.findRequiredViewAsType(source, R.id.hotline_step3_call, "field 'callLayout'", RoundFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayStep4Activity target = this.target;
        // target doubles as the bound flag: once it is nulled, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userInfoIv = null;
        target.userInfoName = null;
        target.userInfoDesc = null;
        target.hotlineStep2PayEndtime = null;
        target.userInfoData = null;
        target.stepLayout = null;
        target.callLayout = null;
    }
}
