/*
 * Draws a vertical time marker: a gray bar runs down to a circle and continues below it to the
 * bottom of the bounds, with every size taken from the bounds width. When the state set by
 * setTimeSate is 1, the bar above the circle is left out, and the circle becomes a dark orange dot
 * inside a lighter orange ring. Any other state draws all of it in gray.
 */
package com.lanvolin.yb.yueban.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

public class TimeIndexDrawable extends Drawable {
    /**
     * Scales the 12-unit length of the top handle; it stays 2 until setDensity is called.
     */
    private float density = 2f;

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    private int timeState;

    public void setTimeSate(int state) {
        timeState = state;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        //时间拖动的颜色
        int colorRedOut = Color.parseColor("#fed2a5");
        int colorRed = Color.parseColor("#f4a115");
        int colorGray = Color.parseColor("#ececec");
        Paint paint = new Paint();
        paint.setColor(colorGray);
        Rect rect = getBounds();
        log("draw() called with: rect = [" + rect + "]");
        int w = rect.width();
        // Example with w=100 and density 2: the bar is 12 wide at x 44..56, topHandleHeight is 24,
        // and radius is 30. The top bar spans y 0..54. The circle is centred at (50,74), and the
        // lower bar starts at 94, inside the circle. In state 1 the ring has radius 45.
        int handleWidth = (int) (w * .12f);
        int left_h = (w - handleWidth) / 2;
        float topHandleHeight = 12f * density;
        float radius = w * .3f;
        if (timeState!=1){
            canvas.drawRect(left_h, 0, left_h + handleWidth, topHandleHeight + radius, paint);
        }
        canvas.drawRect(left_h, w + topHandleHeight - radius, left_h + handleWidth, rect.bottom, paint);
        if (timeState == 1) {
            paint.setColor(colorRedOut);
            canvas.drawCircle(w / 2, w / 2 + topHandleHeight, w * .45f, paint);
            paint.setColor(colorRed);
            canvas.drawCircle(w / 2, w / 2 + topHandleHeight, radius, paint);
        } else {
            canvas.drawCircle(w / 2, w / 2 + topHandleHeight, radius, paint);
        }
    }

    private void log(String s) {
        Log.d(getClass().getSimpleName(), s);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    public void setDensity(float density) {
        this.density = density;
    }

}
