// Stand-in for NineGridImageView: the app only holds a reference; this lays its children out as a grid of square cells, 3 per row.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class NineGridImageView extends ViewGroup {
    private static final int COLUMNS = 3;
    private final int gap;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap fixed at 4dp; the library reads its gap from an XML attribute.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    private int cell() {
        return Math.max(0, (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), 0);
        int cell = cell(), n = getChildCount(), rows = (n + COLUMNS - 1) / COLUMNS;
        int exact = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) getChildAt(i).measure(exact, exact);
        int h = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(getMeasuredWidth(), h + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cell();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int x = getPaddingLeft() + (i % COLUMNS) * (cell + gap), y = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            c.layout(x, y, x + cell, y + cell);
        }
    }
}
