/*
 * A checkable row inflated from a layout, holding a label and a radio button. The radio button
 * stores the checked state, and setChecked restyles the label to match: orange when checked and
 * black when not, and for a nonzero style it also adds or clears a leading icon.
 */
package com.lanvolin.yb.yueban.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvolin.yb.yueban.R;

public class ChoiceStyle extends FrameLayout implements Checkable {
    private TextView mTextView;
    private RadioButton mRadioButton;
    private int style;

    public ChoiceStyle(Context context, int style) {
        super(context);
        this.style = style;
        View.inflate(context, R.layout.item_goodslist_pop, this);
        mTextView = (TextView) findViewById(R.id.pop_screen_Tv);
        mRadioButton = (RadioButton) findViewById(R.id.pop_screen_radiobutton);
    }

    /**
     * setCompoundDrawables uses the bounds already on the drawable, so they are set to its minimum
     * size first.
     */
    private void setDrawable(int resId, TextView textView) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public void setText(String str) {
        mTextView.setText(str);
    }

    public void setmRadioButton(int resId) {
        mRadioButton.setButtonDrawable(getResources().getDrawable(resId));
    }

    public void setTextColor(int color) {
        // Takes a colour resource id, not a colour value.
        mTextView.setTextColor(getResources().getColor(color));
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            setTextColor(R.color.bg_orange);
            // Style 0 changes only the colour; other styles swap the icon, and clearing it uses
            // the transparent colour resource.
            if (style != 0)
                setDrawable(R.mipmap.icon_select, mTextView);
        } else {
            setTextColor(R.color.text_black);
            if (style != 0)
                setDrawable(R.color.transparent, mTextView);
        }
        mRadioButton.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mRadioButton.isChecked();
    }

    @Override
    public void toggle() {
        // Goes through setChecked so that the label restyles too.
        setChecked(!isChecked());
    }
}
