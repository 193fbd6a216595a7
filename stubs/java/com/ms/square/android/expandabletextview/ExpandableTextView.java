// Stand-in for ExpandableTextView (this app's fork with addObjectID): a text collapsed to a few lines with a toggle, state kept per object id.
package com.ms.square.android.expandabletextview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;
    /** Expanded state per object id, shared by all views, so a recycled row shows its own item's state. */
    private static final SparseBooleanArray EXPANDED = new SparseBooleanArray();
    private final TextView text, toggle;
    private int objectId;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        text = new TextView(context);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setTextColor(Color.parseColor("#3F7FBF"));
        toggle.setGravity(Gravity.END);
        addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EXPANDED.put(objectId, !EXPANDED.get(objectId));
                requestLayout();
            }
        });
    }

    /** Binds this view to the object (e.g. a list item) whose expanded state it shows and toggles. */
    public void addObjectID(int id) {
        objectId = id;
        requestLayout();
    }

    public void setText(CharSequence value) {
        text.setText(value);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        text.setMaxLines(Integer.MAX_VALUE);
        toggle.setVisibility(GONE);
        super.onMeasure(widthSpec, heightSpec);
        if (text.getLineCount() <= COLLAPSED_LINES) return;
        boolean expanded = EXPANDED.get(objectId);
        if (!expanded) text.setMaxLines(COLLAPSED_LINES);
        toggle.setText(expanded ? "收起" : "全文");
        toggle.setVisibility(VISIBLE);
        super.onMeasure(widthSpec, heightSpec);
    }
}
