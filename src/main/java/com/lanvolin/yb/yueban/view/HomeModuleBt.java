/*
 * A rounded layout that inflates an icon with a title and a subtitle, configured from XML
 * attributes. Those attributes give the icon resource, the two strings, two pixel text sizes and
 * one colour shared by both texts.
 */
package com.lanvolin.yb.yueban.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.roundview.RoundLinearLayout;
import com.lanvolin.yb.yueban.R;

/**
 * 主页按钮
 */

public class HomeModuleBt extends RoundLinearLayout {
    private ImageView iv;
    private TextView contentTV, contentSubTv;

    public HomeModuleBt(Context context) {
        this(context, null);
    }


    public HomeModuleBt(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_home_module_bt, this);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        iv = (ImageView) this.findViewById(R.id.home_module_iv);
        contentTV = (TextView) this.findViewById(R.id.home_module_content);
        contentSubTv = (TextView) this.findViewById(R.id.home_module_content_home);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomeModuleBt);
        int drawableRes = ta.getResourceId(2, R.mipmap.android_template);
        String contentStr = ta.getString(0);
        String contentSubStr = ta.getString(1);
        // Defaults are raw pixels, 18 and 14. Sizes are applied with COMPLEX_UNIT_PX so they are
        // not scaled again.
        float contentSize = ta.getDimensionPixelSize(3, 18);
        float contentSubSize = ta.getDimensionPixelSize(4, 14);
        int textColor = ta.getColor(5, Color.BLACK);
        ta.recycle();

        iv.setImageResource(drawableRes);
        contentTV.setText(contentStr);
        contentSubTv.setText(contentSubStr);
        contentTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        contentSubTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSubSize);
        contentTV.setTextColor(textColor);
        contentSubTv.setTextColor(textColor);
        // Resets any typeface style set in the inflated layout.
        contentTV.setTypeface(Typeface.DEFAULT);
        contentSubTv.setTypeface(Typeface.DEFAULT);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Draws a red rectangle with a green shadow offset by -10 px each way and blur 5. The software
     * layer lets the shadow show on a non-text shape.
     */
    private void drawShadow(Canvas canvas) {
        // 阴影
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Paint shadowPaint = new Paint();
        shadowPaint.setColor(Color.RED);
        shadowPaint.setStyle(Paint.Style.FILL);
        // 阴影厚度
        int dx = -10;
        shadowPaint.setShadowLayer(5, dx, dx, Color.GREEN);
        Rect rect = new Rect();
        getHitRect(rect);
        int temp = dx;
        if (temp < 0) {
            temp = -temp;
        }
        // The inset is |dx| + 10: dx = -10 gives 20, so a hit rect of (0,0,300,200) becomes
        // (20,20,280,180).
        temp += 10;
        RectF rectF = new RectF(rect.left + temp, rect.top + temp, rect.right - temp, rect.bottom - temp);
        // 画圆角矩形
        canvas.drawRoundRect(rectF, 0, 0, shadowPaint);
    }
}
