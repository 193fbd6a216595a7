// Stand-in for the DropDownMenu library (this app's 4-argument fork): a tab row whose tabs open popup views over the content.
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Children: 0 tab row, 1 divider, 2 a FrameLayout holding [content, mask, popup FrameLayout];
 * the app reaches the popup frame through getChildAt(2) twice.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final FrameLayout popupFrame;
    private final View mask;
    private int current = -1, lastTab;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float d = getResources().getDisplayMetrics().density;
        tabBar = new LinearLayout(context);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * d)));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFDDDDDD);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) d)));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mask = new View(context);
        mask.setBackgroundColor(0x88888888);
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu(0);
            }
        });
        popupFrame = new FrameLayout(context);
        popupFrame.setVisibility(GONE);
    }

    /**
     * @param tabViews optional views to use as the tabs instead of text tabs built from tabTexts; null for text tabs
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> tabViews, List<View> popupViews, View contentView) {
        tabBar.removeAllViews();
        container.removeAllViews();
        popupFrame.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            View tab = tabViews != null ? tabViews.get(i) : newTab(tabTexts.get(i));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (current == index) closeMenu(0); else open(index);
                }
            });
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            View popup = popupViews.get(i);
            popup.setVisibility(GONE);
            popupFrame.addView(popup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        container.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(popupFrame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private TextView newTab(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.DKGRAY);
        tv.setText(text + " ▾");
        return tv;
    }

    private void open(int index) {
        for (int i = 0; i < popupFrame.getChildCount(); i++) popupFrame.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        popupFrame.setAlpha(1);
        popupFrame.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
        current = lastTab = index;
    }

    /** Sets the text of the tab opened last (the first tab if none was opened yet). */
    public void setTabText(String text) {
        View tab = tabBar.getChildAt(lastTab);
        if (tab instanceof TextView) ((TextView) tab).setText(text + " ▾");
    }

    /** Closes the open popup, fading it out over the given milliseconds (0: at once). */
    public void closeMenu(int durationMs) {
        if (current < 0) return;
        current = -1;
        mask.setVisibility(GONE);
        if (durationMs <= 0) {
            popupFrame.setVisibility(GONE);
            return;
        }
        popupFrame.animate().alpha(0).setDuration(durationMs).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (current < 0) popupFrame.setVisibility(GONE);
            }
        });
    }
}
