/*
 * Wires ChangePassWordActivity to its layout. The constructor looks up the three ClearEditText
 * fields and the SuperTextView submit button under a root view and stores them in the activity's
 * fields. It also sends clicks on the button to onViewClicked through a debouncing listener.
 * unbind undoes this by clearing the fields and the listener, and it may be called only once.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.view.ClearEditText;

public class ChangePassWordActivity_ViewBinding implements Unbinder {
    private ChangePassWordActivity target;

    /**
     * Holds the submit button so that unbind can remove its click listener.
     */
    private View view2131689700;

    @UiThread
    public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity target, View source) {
        this.target = target;

        View view;
        target.orderps = Utils.findRequiredViewAsType(source, R.id.changepassword_order_et, "field 'orderps'", ClearEditText.class);
        target.newpsfrist = Utils.findRequiredViewAsType(source, R.id.changepassword_frist_et, "field 'newpsfrist'", ClearEditText.class);
        target.newpssecond = Utils.findRequiredViewAsType(source, R.id.changepassword_second_et, "field 'newpssecond'", ClearEditText.class);
        // A required lookup fails with an error that quotes this description if the id is missing
        // from the layout. One lookup serves both the field and the click method.
        view = Utils.findRequiredView(source, R.id.btn_changepassword, "field 'submitps' and method 'onViewClicked'");
        target.submitps = Utils.castView(view, R.id.btn_changepassword, "field 'submitps'", SuperTextView.class);
        view2131689700 = view;
        // ButterKnife's debouncing listener drops clicks that arrive too soon after the previous
        // one, which guards against double submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePassWordActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderps = null;
        target.newpsfrist = null;
        target.newpssecond = null;
        target.submitps = null;

        // Detaching the listener stops a late click from reaching an activity whose fields are now
        // null.
        view2131689700.setOnClickListener(null);
        view2131689700 = null;
    }
}
