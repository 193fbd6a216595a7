/*
 * A LinearLayout that can draw a coupon outline over its children: a frame broken by dashed
 * dividers between children, with a circle centred on the top and bottom edges at each divider.
 * Each of four states maps to a border colour read from attributes. setState applies that colour
 * to the outline, to the dividers and to child TextViews that opt in through CouponLayoutParams.
 * The paints are created in setState, which onFinishInflate first calls.
 */
package com.lanvolin.yb.yueban.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvolin.yb.yueban.R;

/**
 * 优惠券
 */

public class CouponView extends LinearLayout {

    /**
     * setState ignores any value other than these four.
     */
    public static final int StateAvaliable = 1;
    public static final int StateDisabled = 2;
    public static final int StateOverdue = 3;
    public static final int StateUsed = 4;

    private int state = StateAvaliable;

    private int BoardColorAvailable;
    private int BoardColorDisabled;
    private int BoardColorOverdue;
    private int BoardColorUsed;
    /**
     * The circle radius, which is also how far the dividers and frame segments stop short of each
     * circle's centre.
     */
    private int boardCorner;
    private int boardWidth;
    private boolean isDrawBoard;

    public CouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Mirrors LinearLayout's defaults (wrap width when horizontal, match width when vertical) but
     * uses the coupon params type.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        if (getOrientation() == LinearLayout.HORIZONTAL)
            return new CouponLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        else if (getOrientation() == LinearLayout.VERTICAL)
            return new CouponLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        return null;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CouponLayoutParams(getContext(), attrs);
    }

    /**
     * The MarginLayoutParams copy keeps only size and margins, so weight and gravity are copied by
     * hand; textColorSameAsBoard stays false.
     */
    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LinearLayout.LayoutParams) {
            CouponLayoutParams lp = new CouponLayoutParams((MarginLayoutParams) p);
            lp.weight = ((LinearLayout.LayoutParams) p).weight;
            lp.gravity = ((LinearLayout.LayoutParams) p).gravity;
            return lp;
        } else if (p instanceof MarginLayoutParams) {
            return new CouponLayoutParams((MarginLayoutParams) p);
        }
        return new CouponLayoutParams(p);
    }

    /**
     * Params of any other type fail this check and are converted through generateLayoutParams when
     * a child is added.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof CouponLayoutParams;
    }

    public void setState(int newState) {
        // Stroke width is taken from boardWidth only when the paint is first made; the divider
        // keeps the default width and dashes as 5 px on and 5 px off.
        if (paintOutline == null) {
            paintOutline = new Paint();
            paintOutline.setStrokeWidth(boardWidth);
            paintOutline.setStyle(Paint.Style.STROKE);
            paintOutline.setDither(false);
            paintOutline.setAntiAlias(true);
        }
        if (paintDiv == null) {
            paintDiv = new Paint();
            paintDiv.setStyle(Paint.Style.STROKE);
            paintDiv.setAntiAlias(true);
            PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 5);
            paintDiv.setPathEffect(effects);
        }
        int targetColor = 0;
        switch (newState) {
            case StateAvaliable: {
                targetColor = BoardColorAvailable;
                break;
            }
            case StateDisabled: {
                targetColor = BoardColorDisabled;
                break;
            }
            case StateOverdue: {
                targetColor = BoardColorOverdue;
                break;
            }
            case StateUsed: {
                targetColor = BoardColorUsed;
                break;
            }
        }
        // An unknown state leaves targetColor 0, so nothing changes; a configured colour of 0 is
        // skipped in the same way.
        if (targetColor != 0) {
            paintOutline.setColor(targetColor);
            paintDiv.setColor(targetColor);
            this.state = newState;
            setChildTextColor(targetColor);
            invalidate();
        }
    }

    private void setChildTextColor(int targetColor) {
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            View childAt = getChildAt(i);
            setChildTextView(childAt, targetColor);
        }
    }

    /**
     * Recurses into nested groups, but a TextView carries its own parent's params, so only
     * TextViews placed directly in a CouponView can qualify.
     */
    private void setChildTextView(View childAt, int targetColor) {
        if (childAt instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) childAt;
            int size = viewGroup.getChildCount();
            for (int i = 0; i < size; i++) {
                View childAt2 = viewGroup.getChildAt(i);
                setChildTextView(childAt2, targetColor);
            }
        } else if (childAt instanceof TextView) {
            ViewGroup.LayoutParams layoutParams1 = childAt.getLayoutParams();
            if (layoutParams1 instanceof CouponLayoutParams) {
                CouponLayoutParams layoutParams = (CouponLayoutParams) layoutParams1;
                if (layoutParams.textColorSameAsBoard) {
                    ((TextView) childAt).setTextColor(targetColor);
                }
            }
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CouponView);
        // Indices follow the CouponView styleable. Defaults are a 15 px corner, a 2 px width,
        // black for every state and no board.
        this.boardCorner = ta.getDimensionPixelSize(4, 15);
        this.boardWidth = ta.getDimensionPixelSize(5, 2);
        this.BoardColorAvailable = ta.getColor(0, Color.BLACK);
        this.BoardColorDisabled = ta.getColor(1, Color.BLACK);
        this.BoardColorOverdue = ta.getColor(2, Color.BLACK);
        this.BoardColorUsed = ta.getColor(3, Color.BLACK);
        this.isDrawBoard = ta.getBoolean(6, false);
        ta.recycle();
    }

    public CouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public CouponView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Applies the default state once the children exist, creating the paints and colouring the
        // TextViews.
        setState(state);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the board sits on top.
        super.dispatchDraw(canvas);
        if (isDrawBoard) {
            drawBoard(canvas);
        }
    }

    /**
     * With one child, draws a plain rectangle. Otherwise the children are taken as laid out left
     * to right. Example: widths 100 and 200, height 80, corner 15, stroke 2 (half 1). The divider
     * runs at x=100 from y=15 to 65, with circles at (100,1) and (100,79). The first bracket goes
     * from (85,1) to (1,1), (1,79) and (85,79); the last goes from (115,1) to (299,1), (299,79)
     * and (115,79). The circles span the 85–115 gap.
     */
    private void drawBoard(Canvas canvas) {
        RectF outLine = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        int childCount = getChildCount();
        if (childCount < 1) {
            return;
        }
        if (childCount == 1) {
            canvas.drawRect(outLine, paintOutline);
            return;
        }
        for (int i = 0, size = childCount; i < size; i++) {
            View child = getChildAt(i);
            Rect childRect = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());

            log("drawBoard() called with: i -> " + i + "  childRect = [" + childRect + "]");

            // 先画矩形虚线分割及圆
            int halfBoardWidth = boardWidth / 2;
            if (i != childCount - 1) {
                Path path = new Path();
                path.moveTo(childRect.right, outLine.top + boardCorner);
                path.lineTo(childRect.right, outLine.bottom - boardCorner);
                canvas.drawPath(path, paintDiv);
                canvas.drawCircle(childRect.right, outLine.top + halfBoardWidth, boardCorner, paintOutline);
                canvas.drawCircle(childRect.right, outLine.bottom - halfBoardWidth, boardCorner, paintOutline);
            }
            if (i == childCount - 1) {
                // 最后一个
                Path path2 = new Path();
                path2.moveTo(child.getLeft() + boardCorner, outLine.top + halfBoardWidth);
                path2.lineTo(outLine.right - halfBoardWidth, outLine.top + halfBoardWidth);
                path2.lineTo(outLine.right - halfBoardWidth, outLine.bottom - halfBoardWidth);
                path2.lineTo(child.getLeft() + boardCorner, outLine.bottom - halfBoardWidth);
                canvas.drawPath(path2, paintOutline);
            } else if (i == 0) {
                // 第一个
                Path path = new Path();
                path.moveTo(child.getRight() - boardCorner, outLine.top + halfBoardWidth);
                path.lineTo(outLine.left + halfBoardWidth, outLine.top + halfBoardWidth);
                path.lineTo(outLine.left + halfBoardWidth, outLine.bottom - halfBoardWidth);
                path.lineTo(child.getRight() - boardCorner, outLine.bottom - halfBoardWidth);
                canvas.drawPath(path, paintOutline);
            } else {
                Path path = new Path();
                path.moveTo(child.getLeft() + boardCorner, outLine.top + halfBoardWidth);
                path.lineTo(child.getRight() - boardCorner, outLine.top + halfBoardWidth);

                path.moveTo(child.getLeft() + boardCorner, outLine.bottom - halfBoardWidth);
                path.lineTo(child.getRight() - boardCorner, outLine.bottom - halfBoardWidth);
                canvas.drawPath(path, paintOutline);
            }

        }
    }

    /**
     * Empty, so the trace calls in drawBoard print nothing.
     */
    private void log(String message) {
    }

    Paint paintOutline;
    Paint paintDiv;


    /**
     * Per-child params that add one flag to LinearLayout's own: whether the child's text follows
     * the border colour.
     */
    public static class CouponLayoutParams extends LinearLayout.LayoutParams {
        private boolean textColorSameAsBoard;

        public CouponLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            init(c, attrs);
        }

        private void init(Context c, AttributeSet attrs) {
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.CouponView);
            // Index 7 of the same styleable, read from the child's own XML attributes.
            textColorSameAsBoard = a.getBoolean(7, false);
            a.recycle();
        }

        public CouponLayoutParams(int width, int height) {
            super(width, height);
        }

        public CouponLayoutParams(int width, int height, float weight) {
            super(width, height, weight);
        }

        public CouponLayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public CouponLayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }
}
