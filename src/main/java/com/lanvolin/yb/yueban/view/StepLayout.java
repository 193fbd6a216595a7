/*
 * Shows a horizontal row of equal-width labels, each with its 1-based number above its step name.
 * Every label up to the current step takes one colour and the rest take another, and the current
 * label is bold. setLists rebuilds the labels and then reapplies the remembered step, so
 * setCurrentStep works whether it is called before or after setLists.
 */
package com.lanvolin.yb.yueban.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of numbered step labels; steps up to the current one (1-based) are highlighted, the current
 * one in bold.
 */
public class StepLayout extends LinearLayout {
    /**
     * Opaque ARGB colours: the first for reached steps, the second for steps not yet reached.
     */
    private static final int ON = 0xFFFF8A2B, OFF = 0xFF999999;
    private int currentStep = 1;

    public StepLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setLists(String[] steps) {
        removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < steps.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText((i + 1) + "\n" + steps[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);
            tv.setPadding(0, pad, 0, pad);
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setCurrentStep(currentStep);
    }

    public void setCurrentStep(int step) {
        currentStep = step;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            // With step 2 and three labels, indices 0 and 1 take ON and only index 1 is bold. Step
            // 0 leaves every label OFF and none bold.
            tv.setTextColor(i < step ? ON : OFF);
            tv.setTypeface(null, i == step - 1 ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
