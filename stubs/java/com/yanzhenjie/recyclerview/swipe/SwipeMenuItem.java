// Stand-in for the yanzhenjie swipe RecyclerView (1.1.x) SwipeMenuItem: one menu button (size in px, text size in sp).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

public class SwipeMenuItem {
    int backgroundColor, textColor, textSize = 14, width, height;
    String text;

    public SwipeMenuItem(Context context) {
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    public SwipeMenuItem setTextSize(int sp) {
        textSize = sp;
        return this;
    }

    public SwipeMenuItem setWidth(int px) {
        width = px;
        return this;
    }

    public SwipeMenuItem setHeight(int px) {
        height = px;
        return this;
    }
}
