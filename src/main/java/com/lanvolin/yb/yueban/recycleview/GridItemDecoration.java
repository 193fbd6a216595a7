package com.lanvolin.yb.yueban.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Gaps between grid cells (given in dp, 10 dp by default), painted in the content background
 * colour. With edgeViewShowSpace the outer edges get a gap too; otherwise only the space between
 * cells does. Layouts other than a grid get no gaps. drop.CityPopViewUtils keeps its own nested
 * GridItemDecoration for its city grid; the app's other grids use this one.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private int horizontalSpan, verticalSpan;
    private boolean edgeViewShowSpace = true;
    private final Paint paint = new Paint();
    private final Rect rect = new Rect();

    public GridItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        horizontalSpan = verticalSpan = (int) (density * 10);
        paint.setColor(0);
    }

    public GridItemDecoration setContentBgColor(int color) {
        paint.setColor(color);
        return this;
    }

    public GridItemDecoration setHorizontalSpan(int dp) {
        horizontalSpan = (int) (density * dp);
        return this;
    }

    public GridItemDecoration setVerticalSpan(int dp) {
        verticalSpan = (int) (density * dp);
        return this;
    }

    public GridItemDecoration setEdgeViewShowSpace(boolean edgeViewShowSpace) {
        this.edgeViewShowSpace = edgeViewShowSpace;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int p = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter a = parent.getAdapter();
        // A BaseQuickAdapter's header, empty, load-more and footer rows get no gaps; rows count from its first item.
        int first = a instanceof BaseQuickAdapter ? ((BaseQuickAdapter) a).getHeaderLayoutCount() : 0;
        int last = a instanceof BaseQuickAdapter ? first + ((BaseQuickAdapter) a).getData().size() - 1 : state.getItemCount() - 1;
        if (!(parent.getLayoutManager() instanceof GridLayoutManager) || p < first || p > last) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = lm.getSpanSizeLookup();
        int count = lm.getSpanCount();
        int index = lookup.getSpanIndex(p, count);
        int end = index + lookup.getSpanSize(p);
        int top = lookup.getSpanGroupIndex(first, count);
        int row = lookup.getSpanGroupIndex(p, count) - top;
        int lastRow = lookup.getSpanGroupIndex(last, count) - top;
        int h = horizontalSpan, v = verticalSpan;
        if (edgeViewShowSpace) {
            outRect.set(h - h * index / count, row == 0 ? v : 0, h * end / count, v);
        } else {
            outRect.set(h * index / count, row == 0 ? 0 : v / 2, h - h * end / count, row == lastRow ? 0 : v - v / 2);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint.getColor() == 0 || parent.getLayoutManager() == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, rect);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            c.drawRect(rect.left, rect.top, rect.right, t, paint);
            c.drawRect(rect.left, b, rect.right, rect.bottom, paint);
            c.drawRect(rect.left, t, l, b, paint);
            c.drawRect(r, t, rect.right, b, paint);
        }
    }
}
