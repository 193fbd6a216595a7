// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: only the members this app calls, as a real RecyclerView adapter.
package com.chad.library.adapter.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    static final int HEADER = 0x111, LOADING = 0x222, FOOTER = 0x333, EMPTY = 0x555;
    private static final int LOAD_READY = 0, LOAD_BUSY = 1, LOAD_END = 2;

    private final int mLayoutResId;
    private List<T> mData;
    private LinearLayout mHeaderLayout, mFooterLayout;
    private int mEmptyResId;
    private RecyclerView mRecyclerView;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadState = LOAD_READY;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private SpanSizeLookup mSpanSizeLookup;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadState = LOAD_READY;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) mHeaderLayout = newWrapper(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = newWrapper(footer);
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
        return mFooterLayout.getChildCount() - 1;
    }

    private static LinearLayout newWrapper(View child) {
        LinearLayout l = new LinearLayout(child.getContext());
        l.setOrientation(LinearLayout.VERTICAL);
        l.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return l;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    /** The empty view is inflated from this layout when it is shown, i.e. while the data is empty. */
    public void setEmptyView(int layoutResId) {
        mEmptyResId = layoutResId;
        notifyDataSetChanged();
    }

    private boolean isEmptyShown() {
        return mEmptyResId != 0 && mData.isEmpty();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadState = LOAD_READY;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        if (mRecyclerView == null) mRecyclerView = recyclerView;
    }

    public void setEnableLoadMore(boolean enable) {
        if (mLoadMoreEnable == enable) return;
        mLoadMoreEnable = enable;
        mLoadState = LOAD_READY;
        notifyDataSetChanged();
    }

    private int getLoadMoreViewCount() {
        return mLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    /** A page arrived: the load-more row may ask again once it is bound. */
    public void loadMoreComplete() {
        setLoadState(LOAD_READY);
    }

    /** No further page: the load-more row shows the end text and asks no more. */
    public void loadMoreEnd() {
        setLoadState(LOAD_END);
    }

    private void setLoadState(int state) {
        mLoadState = state;
        if (getLoadMoreViewCount() > 0) notifyItemChanged(getHeaderLayoutCount() + mData.size());
    }

    // Up-fetch (loading older items at the top) needs an UpFetchListener, which this app never sets.
    public void setUpFetchEnable(boolean enable) {
    }

    public void setStartUpFetchPosition(int position) {
    }

    public void setUpFetching(boolean fetching) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        mSpanSizeLookup = lookup;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + (isEmptyShown() ? 1 : mData.size()) + getLoadMoreViewCount() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int p = position - getHeaderLayoutCount();
        if (p < 0) return HEADER;
        if (isEmptyShown()) {
            if (p == 0) return EMPTY;
            p--;
        } else if (p < mData.size()) {
            return getDefItemViewType(p);
        } else {
            p -= mData.size();
        }
        return p < getLoadMoreViewCount() ? LOADING : FOOTER;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        final K holder;
        switch (viewType) {
            case HEADER:
                return createBaseViewHolder(detach(mHeaderLayout));
            case FOOTER:
                return createBaseViewHolder(detach(mFooterLayout));
            case EMPTY:
                return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mEmptyResId, parent, false));
            case LOADING:
                TextView tv = new TextView(parent.getContext());
                tv.setGravity(android.view.Gravity.CENTER);
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                tv.setPadding(pad, pad, pad, pad);
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return createBaseViewHolder(tv);
            default:
                holder = createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
                holder.setAdapter(this);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int p = holder.getAdapterPosition() - getHeaderLayoutCount();
                        if (mOnItemClickListener != null && p >= 0) mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, p);
                    }
                });
                return holder;
        }
    }

    private static View detach(View v) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        return v;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER: case FOOTER: case EMPTY:
                break;
            case LOADING:
                ((TextView) holder.itemView).setText(mLoadState == LOAD_END ? "没有更多了" : "正在加载...");
                if (mLoadState == LOAD_READY) {
                    mLoadState = LOAD_BUSY;
                    Runnable ask = new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadMoreListener != null) mLoadMoreListener.onLoadMoreRequested();
                        }
                    };
                    if (mRecyclerView != null) mRecyclerView.post(ask); else ask.run();
                }
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) mRecyclerView = recyclerView;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) lm;
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER || type == FOOTER || type == EMPTY || type == LOADING) return glm.getSpanCount();
                    return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(glm, position - getHeaderLayoutCount());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
