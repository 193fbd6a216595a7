/*
 * Both lifecycle hooks and the constructor call updateClear, which adds or removes the clear
 * drawable in the right compound slot. onTouchEvent reads that slot to decide whether a touch hits
 * the button.
 */
package com.lanvolin.yb.yueban.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear button on the right, shown while it has focus and text; tapping it empties
 * the field.
 */
public class ClearEditText extends EditText {
    private Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is sized to 1.2 times the text size, so a 20px font gives a 24px square.
        int size = (int) (getTextSize() * 1.2f);
        clear.setBounds(0, 0, size, size);
        updateClear();
    }

    private void updateClear() {
        // The superclass constructor can set text, and so call onTextChanged, before the clear
        // field is assigned.
        if (clear == null) return;
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // The drawables are replaced only when the state flips, keeping the left, top and bottom
        // drawables and avoiding needless relayout.
        if ((d[2] == clear) != show) setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClear();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch in the right padding strip, where the icon sits, is consumed while the icon
        // shows; only the finger lifting clears the text.
        if (getCompoundDrawables()[2] == clear && event.getX() >= getWidth() - getTotalPaddingRight()) {
            if (event.getAction() == MotionEvent.ACTION_UP) setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
