/*
 * Builds a two-pane picker from the citys.json asset. The left list shows the top-level entries.
 * The right three-column grid lists each entry that has children, followed by those children. The
 * constructor inflates the layout, binds both adapters and loads the data synchronously, so
 * getView is ready as soon as construction ends. Tapping a left entry that has a child list
 * scrolls the grid to that entry. Tapping a left entry without one, or a type-2 grid item, is
 * reported to the OnItemClick given to setOnItemClick, which also records the code that
 * getSelectCode returns.
 */
package com.lanvolin.yb.yueban.drop;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.util.AssetUtils;

import java.util.ArrayList;
import java.util.List;

public class CityPopViewUtils {
    protected Activity context;
    protected RecyclerView proviceRv;
    protected RecyclerView cityRv;
    View view;
    /**
     * Holds the last code reported through setOnItemClick; it is null before any pick and after a
     * pick whose code is "0".
     */
    protected String selectCityCode;

    public Activity getContext() {
        return context;
    }

    public CityPopViewUtils(Activity context) {

        this.context = context;
        view = context.getLayoutInflater().inflate(R.layout.pop_city_pick_layout, null);
        initView(view);
    }

    /**
     * Both adapters exist once the constructor has finished, so both get the same wrapper. A later
     * call replaces the earlier listener in both adapters.
     */
    public void setOnItemClick(final OnItemClick onItemClick) {
        OnItemClick wrap = new OnItemClick() {
            @Override
            public void onItemClick(HttpCityBean.CitiesBean item, int position) {
                String code = item.getCode();
                // A code of "0" clears the stored selection instead of storing "0", but the item
                // is still forwarded to the caller.
                if ("0".equals(code)) {
                    selectCityCode = null;
                } else {
                    selectCityCode = code;
                }
                onItemClick.onItemClick(item, position);
            }
        };
        if (proviceRv.getAdapter() != null) {
            ProviceAdapter adapter = (ProviceAdapter) proviceRv.getAdapter();
            adapter.onItemClick = wrap;
        }
        if (cityRv.getAdapter() != null) {
            CityAdapter adapter = (CityAdapter) cityRv.getAdapter();
            adapter.onItemClick = wrap;
        }
    }


    protected void loadProvice() {
        // If the asset cannot be read, both lists stay empty. This method casts each
        // RecyclerView's adapter, so both adapters must be bound before it runs.
        String content = AssetUtils.readFromAssets(context, "citys.json");
        if (content != null) {
            //填充省列表数据
            List<HttpCityBean.CitiesBean> remArr = JSONObject.parseArray(content, HttpCityBean.CitiesBean.class);
            BaseQuickAdapter adapter1 = (BaseQuickAdapter) proviceRv.getAdapter();
            adapter1.setNewData(remArr);
            //填充城市列表数据
            List<HttpCityBean.CitiesBean> cities = getCities(remArr);
            BaseQuickAdapter adapter = (BaseQuickAdapter) cityRv.getAdapter();
            adapter.setNewData(cities);
        }

    }

    @NonNull
    protected List<HttpCityBean.CitiesBean> getCities(List<HttpCityBean.CitiesBean> remArr) {
        // Flattens one level of children. For example, [A(a1,a2), B(no children)] becomes [A, a1,
        // a2]. Entries whose child list is null or empty are left out of the grid, and
        // grandchildren are not added.
        List newDate = new ArrayList();
        int size = remArr.size();
        for (int pos = 0; pos < size; pos++) {
            List<HttpCityBean.CitiesBean> childs = remArr.get(pos).getChild();
            if (childs != null && childs.size() > 0) {
                newDate.add(remArr.get(pos));
                int childSize = childs.size();
                for (int i = 0; i < childSize; i++) {
                    newDate.add(childs.get(i));
                }
            }
        }
        return newDate;
    }

    public View getView() {
        return view;
    }

    private void initView(View view) {

        // The view takes full width and wraps its height. The 100 bottom margin is in raw pixels
        // and is not scaled by density.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.bottomMargin = 100;
        view.setLayoutParams(layoutParams);
        proviceRv = (RecyclerView) view.findViewById(R.id.provice);
        cityRv = (RecyclerView) view.findViewById(R.id.city);
        proviceRv.setLayoutManager(new LinearLayoutManager(context));
        // The left adapter keeps the grid RecyclerView so that its clicks can scroll the grid.
        // loadProvice runs last, after both adapters are bound.
        ProviceAdapter proviceAdapter = new ProviceAdapter(context, cityRv);
        proviceAdapter.bindToRecyclerView(proviceRv);

        cityRv.setLayoutManager(new GridLayoutManager(context, 3));
        GridItemDecoration decor = new GridItemDecoration(context);
        // Turns off outer-edge spacing and sets a 10 dp gap between cells, converted to pixels by
        // the decoration.
        decor.setEdgeViewShowSpace(false).setHorizontalSpan(10);
        cityRv.addItemDecoration(decor);
        CityAdapter cityAdapter = new CityAdapter(context);
        cityAdapter.bindToRecyclerView(cityRv);
        loadProvice();
    }

    private void log(String s) {
        Log.d(getClass().getSimpleName(), s);
    }


    /**
     * Left-pane adapter. The one row whose code equals selectCode is drawn white with orange text;
     * every other row is drawn gray.
     */
    public static class ProviceAdapter extends BaseQuickAdapter<HttpCityBean.CitiesBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        String selectCode;
        Activity context;
        OnItemClick onItemClick;
        private RecyclerView cityRv;

        public ProviceAdapter(Activity activity, RecyclerView rv) {
            super(R.layout.pop_city_pick_provice);
            setOnItemClickListener(this);
            context = activity;
            cityRv = rv;
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpCityBean.CitiesBean item) {
            TextView textView = (TextView) helper.itemView;
            textView.setText(item.getName());
            if (item.getCode().equals(selectCode)) {
                textView.setBackgroundColor(context.getResources().getColor(R.color.white));
                textView.setTextColor(context.getResources().getColor(R.color.bg_orange));
            } else {
                textView.setBackgroundColor(context.getResources().getColor(R.color.gray_tv2));
                textView.setTextColor(context.getResources().getColor(R.color.gray_tv));
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Finds the previously selected row, clears selectCode and refreshes that row so it
            // goes back to gray before the new row is marked.
            if (selectCode != null) {
                int size = getData().size();
                for (int i = 0; i < size; i++) {
                    if (getData().get(i).getCode().equals(selectCode)) {
                        selectCode = null;
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
            HttpCityBean.CitiesBean data = getItem(position);
            selectCode = data.getCode();
            notifyItemChanged(position);
            // Any non-null child list, even an empty one, takes this branch. An entry with an
            // empty child list has no item in the grid, so index stays 0 and the grid scrolls
            // toward the top.
            if (data.getChild() != null) {
                //联动城市列表
                BaseQuickAdapter cAdapter = (BaseQuickAdapter) cityRv.getAdapter();
                int index = 0;
                int sizeC = cAdapter.getData().size();
                for (int i = 0; i < sizeC; i++) {
                    Object o = cAdapter.getData().get(i);
                    if (selectCode.equals(((HttpCityBean.CitiesBean) o).getCode())) {
                        index = i;
                        break;
                    }
                }
                // When the entry's item is at or past the last fully visible grid item, plain
                // scrolling would leave it at the bottom edge. go adds extra positions so that
                // more of its children come into view.
                int go = 0;
                GridLayoutManager layoutManager = (GridLayoutManager) cityRv.getLayoutManager();
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (index >= lastCompletelyVisibleItemPosition) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int spanCount = layoutManager.getSpanCount();
                    // Example with 3 spans, first visible 0 and last fully visible 11: top = 3.
                    // For 7 children, tobottom = 2, which is at most 3, so go = 2. For 15
                    // children, tobottom = 5, so go = top-1 = 2. With index 20 the grid scrolls to
                    // position 22. Both values are at least 1.
                    int top = Math.max(1, (lastCompletelyVisibleItemPosition - firstVisibleItemPosition) / spanCount);
                    int tobottom = Math.max(1, getItem(position).getChild().size() / spanCount);
                    if (tobottom <= top) {
                        go = tobottom;
                    } else {
                        go = top - 1;
                    }
                }
                //联动城市列表
                cityRv.scrollToPosition(index + go);
            } else {
                // An entry without a child list is reported as the final pick.
                if (onItemClick != null) {
                    onItemClick.onItemClick(data, position);
                }
            }
        }
    }

    /**
     * Right-pane grid adapter. Type-1 items use the province row layout and type-2 items use the
     * city cell layout; the root of both is a TextView.
     */
    public static class CityAdapter extends BaseMultiItemQuickAdapter<HttpCityBean.CitiesBean, BaseViewHolder> implements BaseQuickAdapter.SpanSizeLookup, BaseQuickAdapter.OnItemClickListener {
        String selectCode;
        Activity context;
        OnItemClick onItemClick;

        public CityAdapter(Activity activity) {
            super(new ArrayList<>());
            addItemType(1, R.layout.pop_city_pick_provice);
            addItemType(2, R.layout.pop_city_pick_city);
            setSpanSizeLookup(this);
            setOnItemClickListener(this);
            context = activity;
        }

        @Override
        public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
            HttpCityBean.CitiesBean data = getItem(position);
            // Type-1 items fill the whole row, and every other item fills one cell, so with 3
            // spans the cities sit three to a row.
            return data.getItemType() == 1 ? gridLayoutManager.getSpanCount() : 1;
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpCityBean.CitiesBean item) {
            TextView tv = (TextView) helper.itemView;
            tv.setText(item.getName());
            if (item.getItemType() == 2) {
                tv.setGravity(Gravity.CENTER);
                if (item.getCode().equals(selectCode)) {
                    tv.setTextColor(context.getResources().getColor(R.color.bg_orange));
                } else {
                    tv.setTextColor(context.getResources().getColor(R.color.gray_tv));
                }
            } else if (item.getItemType() == 1) {
                // Type-1 items are left-aligned, with their horizontal padding cleared and their
                // top padding copied to the bottom.
                tv.setGravity(Gravity.LEFT);
                int paddTop = tv.getPaddingTop();
                tv.setPadding(0, paddTop, 0, paddTop);
            }
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            HttpCityBean.CitiesBean data = getItem(position);
            // Only type-2 items can be selected, and only while a listener is set; without a
            // listener, taps change no highlight.
            if (data.getItemType() == 2) {
                if (onItemClick != null) {
                    //先清除上次选中
                    if (selectCode != null) {
                        int size = getData().size();
                        for (int i = 0; i < size; i++) {
                            if (getData().get(i).getCode().equals(selectCode)) {
                                selectCode = null;
                                notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                    //再选中当前
                    selectCode = data.getCode();
                    notifyItemChanged(position);
                    if (onItemClick != null) {
                        onItemClick.onItemClick(data, position);
                    }
                }
            }
        }
    }

    public interface OnItemClick {
        void onItemClick(HttpCityBean.CitiesBean item, int position);
    }

    /**
     * Sets grid gaps in pixels, computed as display density times a dp value; both gaps default to
     * 10 dp.
     */
    public static class GridItemDecoration extends RecyclerView.ItemDecoration {
        private int horizontalSpan;
        private int verticalSpan;
        private final Activity context;
        private boolean edgeViewShowSpace = true;

        public GridItemDecoration(Activity context) {
            this.context = context;
            DisplayMetrics m = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(m);
            // Example: at density 2, both spans start at 20 px.
            horizontalSpan = verticalSpan = (int) (m.density * 10f);
        }

        public GridItemDecoration setHorizontalSpan(int horizontalSpan) {
            DisplayMetrics m = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(m);
            this.horizontalSpan = (int) (m.density * horizontalSpan);
            return this;
        }

        public GridItemDecoration setVerticalSpan(int verticalSpan) {
            DisplayMetrics m = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(m);
            this.verticalSpan = (int) (m.density * verticalSpan);
            return this;
        }

        public GridItemDecoration setEdgeViewShowSpace(boolean edgeViewShowSpace) {
            this.edgeViewShowSpace = edgeViewShowSpace;
            return this;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            BaseQuickAdapter adapter = (BaseQuickAdapter) parent.getAdapter();
            int adapterP = parent.getChildAdapterPosition(view);
            // Subtracts the header count so that p indexes the data list. Headers, footers and
            // positions outside the data get the default offsets.
            int p = adapterP - adapter.getHeaderLayoutCount();
            if (adapter.getData().size() > 0 && !(p < 0 || p >= adapter.getData().size())) {
                if (lm instanceof GridLayoutManager) {
                    int spanC = ((GridLayoutManager) lm).getSpanCount();
                    GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) lm).getSpanSizeLookup();

                    int spanGI = spanSizeLookup.getSpanGroupIndex(adapterP, spanC);
                    int spanI = spanSizeLookup.getSpanIndex(adapterP, spanC);
                    int spanS = spanSizeLookup.getSpanSize(adapterP);
                    System.out.println("getItemOffsets " + "adapterPosition " + adapterP + " spanGroupIndex " + spanGI + " spanIndex " + spanI);
                    if (edgeViewShowSpace) {
                        // Example with horizontalSpan 30 and 3 columns: column 0 gets left 30 and
                        // right 10, column 1 gets 20 and 20, and column 2 gets 10 and 30. Every
                        // cell then ends up 40 from its neighbours and 30 from the edges, with 30
                        // above and below.
                        int left = horizontalSpan * (spanC - spanI) / spanC;
                        int right = horizontalSpan * (spanI + 1) / spanC;
                        outRect.set(left, horizontalSpan, right, horizontalSpan);
                    } else if (spanS == 1) {
                        // items spanning the whole row keep no offsets
                        int left, right;
                        // Example with horizontalSpan 20 and 3 columns: horizontal is 13. The
                        // first column gets 0 and 13, the last gets 13 and 0, and middle columns
                        // get 6 on each side. Top and bottom get 13 each.
                        int horizontal = horizontalSpan * (spanC - 1) / spanC;
                        if (spanI == 0) {
                            left = 0;
                            right = horizontal;
                        } else if (spanC - 1 == spanI) {
                            left = horizontal;
                            right = 0;
                        } else {
                            right = horizontal / 2;
                            left = right;
                        }
                        outRect.set(left, horizontal, right, horizontal);
                    }
                } else {
                    // Non-grid layout managers fall back to the default offsets.
                    super.getItemOffsets(outRect, view, parent, state);
                }
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }

    /**
     * Returns the code last reported through the setOnItemClick wrapper.
     */
    public String getSelectCode() {
        return selectCityCode;
    }
}
