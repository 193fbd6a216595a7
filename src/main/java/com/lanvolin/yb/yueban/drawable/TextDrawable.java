/*
 * Paints a colored disc with white text, one row per line of the input. The Builder keeps an
 * optional font size, and buildRound creates the drawable; draw recomputes the circle and the text
 * baselines from the current bounds on each call, so the image follows whatever size it is given.
 */
package com.lanvolin.yb.yueban.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A filled circle with white text centred in it (one line per "\n").
 */
public class TextDrawable extends Drawable {
    private final String[] lines;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color, int fontSize) {
        // split drops trailing empty strings, so "A\n" gives one line; an empty text gives one
        // empty line; a null text throws NullPointerException.
        lines = text.split("\n");
        circlePaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(fontSize);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Radius is half the shorter side, so 100x60 bounds get a radius-30 circle centred in
        // them.
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f, circlePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        // ascent is negative, so this y is the first baseline of a text block centred vertically:
        // with ascent -30, descent 10 and two lines in bounds centred at 50, lineHeight is 40, the
        // baselines fall at 40 and 80, and the block spans 10 to 90.
        float y = b.exactCenterY() - lineHeight * lines.length / 2f - fm.ascent;
        for (String line : lines) {
            canvas.drawText(line, b.exactCenterX(), y, textPaint);
            y += lineHeight;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The corners outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int fontSize = -1;

        public Builder beginConfig() {
            return this;
        }

        /** Text size in pixels. */
        public Builder fontSize(int size) {
            fontSize = size;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRound(String text, int color) {
            // Any size not above zero, including the unset -1, falls back to 36 px.
            return new TextDrawable(text, color, fontSize > 0 ? fontSize : 36);
        }
    }
}
