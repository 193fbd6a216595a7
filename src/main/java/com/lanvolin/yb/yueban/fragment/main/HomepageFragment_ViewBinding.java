/*
 * Connects HomepageFragment to its layout. The constructor finds the badge, list and refresh
 * layout views and puts them in the fragment's fields. It also hooks the badge and search views to
 * onMessageClick and onSearchClick. unbind undoes all of this and can run only once.
 */
package com.lanvolin.yb.yueban.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.lanvolin.yb.yueban.view.MessageTagView;

public class HomepageFragment_ViewBinding implements Unbinder {
    private HomepageFragment target;

    private View view2131690260;
    private View view2131690239;

    @UiThread
    public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the view is missing from the layout, and castView fails if the
        // view is not a MessageTagView.
        view = Utils.findRequiredView(source, R.id.home_messsage_tag, "field 'homeMesssageTag' and method 'onMessageClick'");
        target.homeMesssageTag = Utils.castView(view, R.id.home_messsage_tag, "field 'homeMesssageTag'", MessageTagView.class);
        // Kept so unbind can remove this view's click listener.
        view2131690260 = view;
        // A debouncing listener, so quick repeated taps count as one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageClick(p0);
            }
        });
        target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", ListRecycleView.class);
        target.homelrl = Utils.findRequiredViewAsType(source, R.id.home_lrl, "field 'homelrl'", ListRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.home_search, "method 'onSearchClick'");
        view2131690239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomepageFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeMesssageTag = null;
        target.homeRv = null;
        target.homelrl = null;

        view2131690260.setOnClickListener(null);
        view2131690260 = null;
        view2131690239.setOnClickListener(null);
        view2131690239 = null;
    }
}
