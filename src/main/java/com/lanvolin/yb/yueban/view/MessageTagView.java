package com.lanvolin.yb.yueban.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanvolin.yb.yueban.R;

/**
 * The message icon with a red dot marking unread messages. The pages that hold it tap it to open
 * the messages and show or hide the dot with setVisibility, so that call toggles the dot only.
 */
public class MessageTagView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean tagShown;

    public MessageTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        if (getDrawable() == null) setImageResource(R.mipmap.icon_notice);
    }

    @Override
    public void setVisibility(int visibility) {
        tagShown = visibility == VISIBLE;
        invalidate();
    }

    public boolean isTagShown() {
        return tagShown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = 4 * getResources().getDisplayMetrics().density;
        if (tagShown) canvas.drawCircle(getWidth() - getPaddingRight(), getPaddingTop(), r, paint);
    }
}
