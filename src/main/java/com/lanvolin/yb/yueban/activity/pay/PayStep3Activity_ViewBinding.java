/*
 * Connects PayStep3Activity's annotated fields and click handlers to the views under a root view,
 * and breaks those links again in unbind. The one-argument constructor uses the window's decor
 * view as the root, so it works only once the content view has been set. Each id is resolved with
 * ButterKnife's required lookups, which throw if the view is absent or of the wrong type, so a
 * layout missing any of these ids fails at bind time. The three clickable views are also kept in
 * fields because unbind needs them to detach the listeners it installed.
 */
package com.lanvolin.yb.yueban.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundFrameLayout;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.StepLayout;

public class PayStep3Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there, so it doubles as the marker that the bindings have
     * been cleared.
     */
    private PayStep3Activity target;

    /**
     * Held only so unbind can remove the listeners, because the matching fields on the activity
     * are nulled before that step.
     */
    private View cancelView;
    private View unknowView;
    private View callView;

    @UiThread
    public PayStep3Activity_ViewBinding(PayStep3Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayStep3Activity_ViewBinding(PayStep3Activity target, View source) {
        this.target = target;

        View view;
        // The text names the field and method and appears in the exception message if the id is
        // not found.
        view = Utils.findRequiredView(source, R.id.hotline_step2_order_cancel, "field 'hotlineStep2OrderCancel' and method 'onViewClicked'");
        target.hotlineStep2OrderCancel = Utils.castView(view, R.id.hotline_step2_order_cancel, "field 'hotlineStep2OrderCancel'", TextView.class);
        cancelView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs a re-enable
        // step posted by the first one, so a rapid double tap triggers one call, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Shares onViewClicked with the cancel control; the handler branches on the view id it
        // receives.
        view = Utils.findRequiredView(source, R.id.hotline_step2_order_unknow, "field 'hotlineStep2OrderUnknow' and method 'onViewClicked'");
        target.hotlineStep2OrderUnknow = Utils.castView(view, R.id.hotline_step2_order_unknow, "field 'hotlineStep2OrderUnknow'", TextView.class);
        unknowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userInfoIv = Utils.findRequiredViewAsType(source, R.id.hotline_item_iv, "field 'userInfoIv'", ImageView.class);
        target.userInfoName = Utils.findRequiredViewAsType(source, R.id.hotline_item_name, "field 'userInfoName'", TextView.class);
        target.userInfoDesc = Utils.findRequiredViewAsType(source, R.id.hotline_item_desc, "field 'userInfoDesc'", TextView.class);
        target.hotlineStep2PayEndtime = Utils.findRequiredViewAsType(source, R.id.hotline_step2_pay_endtime, "field 'hotlineStep2PayEndtime'", TextView.class);
        target.userInfoData = Utils.findRequiredViewAsType(source, R.id.hotline_item_date, "field 'userInfoData'", TextView.class);
        target.stepLayout = Utils.findRequiredViewAsType(source, R.id.pay_steplayout, "field 'stepLayout'", StepLayout.class);
        // Unlike the two controls above, this one is wired to onViewSubmit.
        view = Utils.findRequiredView(source, R.id.hotline_step3_call, "field 'callLayout' and method 'onViewSubmit'");
        target.callLayout = Utils.castView(view, R.id.hotline_step3_call, "field 'callLayout'", RoundFrameLayout.class);
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewSubmit(p0);
            }
        });

        // These views are bound as fields only and get no listeners, so unbind has nothing to
        // detach for them.
        target.connectLayout = Utils.findRequiredViewAsType(source, R.id.connect_layout, "field 'connectLayout'", LinearLayout.class);
        target.facetofaceCodeTv = Utils.findRequiredViewAsType(source, R.id.facetoface_code_tv, "field 'facetofaceCodeTv'", TextView.class);
        target.facetofaceAddressTv = Utils.findRequiredViewAsType(source, R.id.facetoface_address_tv, "field 'facetofaceAddressTv'", TextView.class);
        target.facetofaceTelTv = Utils.findRequiredViewAsType(source, R.id.facetoface_tel_tv, "field 'facetofaceTelTv'", TextView.class);
        target.facetofaceLayout = Utils.findRequiredViewAsType(source, R.id.facetoface_layout, "field 'facetofaceLayout'", LinearLayout.class);

        target.tv_adult_count = Utils.findRequiredViewAsType(source, R.id.tv_adult_count, "field 'tv_adult_count'", TextView.class);
        target.tv_children_count = Utils.findRequiredViewAsType(source, R.id.tv_children_count, "field 'tv_children_count'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PayStep3Activity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hotlineStep2OrderCancel = null;
        target.hotlineStep2OrderUnknow = null;
        target.userInfoIv = null;
        target.userInfoName = null;
        target.userInfoDesc = null;
        target.hotlineStep2PayEndtime = null;
        target.userInfoData = null;
        target.stepLayout = null;
        target.callLayout = null;
        target.connectLayout = null;
        target.facetofaceCodeTv = null;
        target.facetofaceAddressTv = null;
        target.facetofaceTelTv = null;
        target.facetofaceLayout = null;
        target.tv_adult_count = null;
        target.tv_children_count = null;

        // Each anonymous listener holds the activity, so removing it stops the views from keeping
        // the unbound activity reachable.
        cancelView.setOnClickListener(null);
        cancelView = null;
        unknowView.setOnClickListener(null);
        unknowView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}
