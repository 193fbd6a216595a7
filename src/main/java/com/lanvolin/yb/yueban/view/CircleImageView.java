/*
 * Makes the library's circular image view available in the app's own view package for XML layouts.
 */
package com.lanvolin.yb.yueban.view;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
