package com.lanvolin.yb.yueban.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message-centre row: icon, title over content, date over unread count.
 */
public class MessageItemLayout extends LinearLayout {
    private final ImageView icon;
    private final TextView title, content, date, num;

    public MessageItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int dp = (int) getResources().getDisplayMetrics().density;
        setPadding(12 * dp, 12 * dp, 12 * dp, 12 * dp);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(44 * dp, 44 * dp));
        LinearLayout middle = column(context, 1);
        middle.setPadding(10 * dp, 0, 10 * dp, 0);
        title = text(middle, 16, Color.BLACK);
        content = text(middle, 13, Color.GRAY);
        content.setSingleLine(true);
        LinearLayout right = column(context, 0);
        right.setGravity(Gravity.END);
        date = text(right, 12, Color.GRAY);
        num = text(right, 10, Color.WHITE);
        num.setGravity(Gravity.CENTER);
        num.setMinWidth(18 * dp);
        num.setPadding(4 * dp, 0, 4 * dp, 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(9 * dp);
        num.setBackground(badge);
    }

    private LinearLayout column(Context context, float weight) {
        LinearLayout l = new LinearLayout(context);
        l.setOrientation(VERTICAL);
        addView(l, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return l;
    }

    private TextView text(LinearLayout parent, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sp);
        tv.setTextColor(color);
        parent.addView(tv);
        return tv;
    }

    public void setItemData(ItemData data) {
        icon.setImageResource(data.iconRes);
        title.setText(data.title);
        content.setText(data.content);
        date.setText(data.data);
        num.setText(data.num > 99 ? "99+" : String.valueOf(data.num));
        num.setVisibility(data.num > 0 ? VISIBLE : INVISIBLE);
    }

    public static class ItemData {
        private final int iconRes;
        private final String title;
        private int num;
        private String content, data;

        public ItemData(int iconRes, String title) {
            this.iconRes = iconRes;
            this.title = title;
        }

        public ItemData setNum(int num) {
            this.num = num;
            return this;
        }

        public ItemData setContent(String content) {
            this.content = content;
            return this;
        }

        /** The date text shown on the right. */
        public ItemData setData(String data) {
            this.data = data;
            return this;
        }
    }
}
