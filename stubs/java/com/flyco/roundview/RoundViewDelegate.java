// Stand-in for FlycoRoundView's RoundViewDelegate: paints its view's background with a GradientDrawable.
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();

    RoundViewDelegate(View view) {
        this.view = view;
    }

    public void setBackgroundColor(int color) {
        background.setColor(color);
        view.setBackground(background);
    }
}
