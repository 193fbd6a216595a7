/*
 * Builds a horizontal bar of equal-width tabs, each an icon above a title, from arrays passed in
 * beforehand. The selected tab shows its selected icon and text colour. Set the data source and
 * any image or text style first, then call initDatas, which reads them while building. Later
 * changes have no effect until initDatas runs again. A tap selects the tab and then reports its
 * index to the listener. Calling setCurrentTab directly changes the look without notifying the
 * listener.
 */
package com.lanvolin.yb.yueban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom tab bar: one icon-over-title tab per entry; tapping a tab selects it and reports its index.
 */
public class TabLayoutView extends LinearLayout {
    private String[] titles;
    private int[] icons, selectedIcons;
    /**
     * Image sizes are in dp and text size in sp. The two colours are ARGB defaults, used until
     * setTextStyle replaces them with resolved resource colours.
     */
    private int imageWidth = 25, imageHeight = 25, textSize = 12, textColor = 0xFF999999, selectedTextColor = 0xFFFF8A2B;
    private int currentTab;
    private OnItemClickListener onItemClickListener;

    public TabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The arrays are kept by reference and indexed together by tab position. icons and
     * selectedIcons need an entry for every title, because setCurrentTab reads both at each tab's
     * index.
     */
    public void setDataSource(String[] titles, int[] icons, int[] selectedIcons) {
        this.titles = titles;
        this.icons = icons;
        this.selectedIcons = selectedIcons;
    }

    /** Icon size in dp. */
    public void setImageStyle(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    /** Text size in sp and the colour resources of a normal and a selected tab. */
    public void setTextStyle(int textSize, int colorRes, int selectedColorRes) {
        this.textSize = textSize;
        textColor = getResources().getColor(colorRes);
        selectedTextColor = getResources().getColor(selectedColorRes);
    }

    /** Builds the tabs from the data source and styles. */
    public void initDatas() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < titles.length; i++) {
            // Copies the loop index into a final local so each click listener keeps its own tab's
            // index.
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, (int) (4 * density), 0, (int) (4 * density));
            ImageView iv = new ImageView(getContext());
            // dp sizes become pixels by multiplying by the screen density. At density 3, a 25 dp
            // icon is 75 px square.
            tab.addView(iv, new LayoutParams((int) (imageWidth * density), (int) (imageHeight * density)));
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setTextSize(textSize);
            tab.addView(tv);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                    if (onItemClickListener != null) onItemClickListener.onItemClick(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Reapplies the remembered selection to the new tabs. The selection starts at index 0, the
        // first tab.
        setCurrentTab(currentTab);
    }

    public void setCurrentTab(int index) {
        currentTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            // In each tab, child 0 is the icon and child 1 the title, matching the order initDatas
            // adds them.
            boolean selected = i == index;
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? selectedIcons[i] : icons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? selectedTextColor : textColor);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
