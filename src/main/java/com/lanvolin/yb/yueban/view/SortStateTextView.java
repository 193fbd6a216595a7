/*
 * Text view that shows a right-hand sort icon for one of three states: none, ascending or
 * descending. The starting state comes from a layout attribute read once at construction, and
 * setState can change it later by swapping the icon.
 */
package com.lanvolin.yb.yueban.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lanvolin.yb.yueban.R;

public class SortStateTextView extends AppCompatTextView {


    /**
     * These values are how both the layout attribute's integer and the argument of setState are
     * interpreted.
     */
    public static final int StateDesc = 1;
    public static final int StateAsc = 2;
    public static final int StateNone = 3;

    public SortStateTextView(Context context) {
        this(context, null);
    }

    public SortStateTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortStateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initValue(context, attrs);
    }


    private void initValue(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SortStateTextView);
        // Index 0 is the first attribute of the styleable; when it is absent the view starts in
        // StateNone.
        int state = ta.getInteger(0, StateNone);
        ta.recycle();// 一定要调用，否则这次的设定会对下次的使用造成影响
        setState(state);
    }

    public void setState(int sortState) {
        // -1 marks an unknown state; it fails the check below, so any right drawable is cleared.
        int drawRes = -1;
        switch (sortState) {
            case StateNone:
                drawRes = R.mipmap.icon_screening1;
                break;
            case StateAsc:
                drawRes = R.mipmap.icon_screening2;
                break;
            case StateDesc:
                drawRes = R.mipmap.icon_screening3;
                break;
            default:
                break;
        }

        Drawable rightDrawable = null;
        if (drawRes > 0) {
            rightDrawable = getResources().getDrawable(drawRes);
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);

    }
}
