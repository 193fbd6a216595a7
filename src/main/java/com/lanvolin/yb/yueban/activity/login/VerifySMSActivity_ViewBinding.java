/*
 * Connects VerifySMSActivity's annotated fields and its click handler to views in its layout. The
 * constructor looks up each required view by id, casts it, and stores it in the activity. It also
 * gives the code text view and the verify button listeners that forward to onViewClicked. unbind
 * reverses this by nulling the activity's fields and removing both listeners.
 */
package com.lanvolin.yb.yueban.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvolin.yb.yueban.R;

public class VerifySMSActivity_ViewBinding implements Unbinder {
    private VerifySMSActivity target;

    /**
     * Both views are held here so unbind can detach their listeners after the activity's fields
     * have been cleared.
     */
    private View authcodeTvView;
    private View verifySmsBtnView;

    @UiThread
    public VerifySMSActivity_ViewBinding(VerifySMSActivity target) {
        // Uses the window's decor view as the lookup root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifySMSActivity_ViewBinding(final VerifySMSActivity target, View source) {
        this.target = target;

        target.authcodeEt = Utils.findRequiredViewAsType(source, R.id.verify_sms_authcode_et, "field 'authcodeEt'", EditText.class);
        View view;
        // One lookup serves both the field and the listener; the description string names both and
        // is used in the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.verify_sms_authcode_tv, "field 'authcodeTv' and method 'onViewClicked'");
        target.authcodeTv = Utils.castView(view, R.id.verify_sms_authcode_tv, "field 'authcodeTv'", TextView.class);
        authcodeTvView = view;
        // The debouncing listener drops rapid repeat clicks before passing the view to
        // onViewClicked, which dispatches on its id.
        authcodeTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_verify_sms, "field 'verifySmsBtn' and method 'onViewClicked'");
        target.verifySmsBtn = Utils.castView(view, R.id.btn_verify_sms, "field 'verifySmsBtn'", SuperTextView.class);
        verifySmsBtnView = view;
        verifySmsBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.verifySmsText = Utils.findRequiredViewAsType(source, R.id.verify_sms_text, "field 'verifySmsText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifySMSActivity target = this.target;
        // Clearing target first makes a second unbind fail with IllegalStateException instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.authcodeEt = null;
        target.authcodeTv = null;
        target.verifySmsBtn = null;
        target.verifySmsText = null;

        authcodeTvView.setOnClickListener(null);
        authcodeTvView = null;
        verifySmsBtnView.setOnClickListener(null);
        verifySmsBtnView = null;

    }
}
