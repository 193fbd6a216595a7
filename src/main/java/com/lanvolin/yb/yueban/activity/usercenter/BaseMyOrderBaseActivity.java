/*
 * Abstract base for order-list screens that have two tabs above a refreshable, paged list. Tapping
 * a tab restyles both tabs, records the choice in currentType, resets paging to page 1 and calls
 * loadDataForce. The two inner HTTP callbacks take a list position. On success each calls the
 * subclass hook onCancelSuccessBeforeDoView with a status, changes the row, shows the empty layout
 * if nothing is left, and toasts the server message.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.SimpleBaseBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

public abstract class BaseMyOrderBaseActivity extends BaseHeadActivity {

    @BindView(R.id.myconpany_nouse)
    TextView nouse;
    @BindView(R.id.myconpany_use)
    TextView use;

    @BindView(R.id.mycompany_lr)
    ListRecycleView mList;
    @BindView(R.id.mycompany_lrl)
    ListRefreshLayout mRrfresh;

    /**
     * Either 1 or 2, matching the selected tab. Only selectUi writes it.
     */
    protected int currentType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_base);
        ButterKnife.bind(this);
        initView();
        // Starts on the first tab without loading. The load happens only after a tab click.
        selectUi(1);

    }


    private void selectUi(int style) {
        if (style == 1) {
            nouse.setTextColor(getResources().getColor(R.color.bg_font_select));
            nouse.setBackgroundResource(R.drawable.bg_bottom_orange_line);
            use.setTextColor(getResources().getColor(R.color.gray_tv));
            use.setBackgroundResource(R.color.white);
        } else {
            // Any style other than 1 is normalised to 2. For example, selectUi(5) highlights the
            // second tab and sets currentType to 2.
            style = 2;
            use.setTextColor(getResources().getColor(R.color.bg_font_select));
            use.setBackgroundResource(R.drawable.bg_bottom_orange_line);
            nouse.setTextColor(getResources().getColor(R.color.gray_tv));
            nouse.setBackgroundResource(R.color.white);
        }
        currentType = style;
    }

    @OnClick({R.id.myconpany_nouse, R.id.myconpany_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myconpany_nouse:
                selectUi(1);
                break;
            case R.id.myconpany_use:
                selectUi(2);
                break;
        }
        // A click on the tab that is already selected also resets the page and reloads.
        setListDataPage(1);
        loadDataForce();
    }


    private void initView() {
        mList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line5);
        dividerItemDecoration.setDrawable(drawable);
        mList.addItemDecoration(dividerItemDecoration);

        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        mRrfresh.addEasyEvent(loadMoreListener);

        // bindToRecyclerView is called on whatever getAdapter returns, so a non-null adapter is
        // needed at this point. The base getAdapter only returns one if the list already has an
        // adapter.
        BaseQuickAdapter mDataAdapter = getAdapter();
        mDataAdapter.bindToRecyclerView(mList);
        mDataAdapter.setOnLoadMoreListener(loadMoreListener);
    }

    public BaseQuickAdapter getAdapter(){
        RecyclerView.Adapter adapter = mList.getAdapter();
        // Returns null when the list has no adapter. Otherwise it casts to BaseQuickAdapter and
        // throws if the adapter is another type.
        BaseQuickAdapter baseQuickAdapter = adapter==null?null:(BaseQuickAdapter) adapter;
        return baseQuickAdapter;
    }

    private void onCancelSuccessAfterDoView(){
        BaseQuickAdapter mDataAdapter = (BaseQuickAdapter) mList.getAdapter();

        // Shows the empty-order layout once the last row is gone. It is checked after every cancel
        // or payback success.
        if(mDataAdapter.getData().size()==0){
            mDataAdapter.setEmptyView(R.layout.default_myorder_empty_view);
        }
    }

    /**
     * Runs before the row changes, so the item at position is still present. The status is "3"
     * after a cancel and "6" after a payback.
     */
    public abstract void onCancelSuccessBeforeDoView(int position,String status);

    public class BasePayCancelHttpCallBack extends HttpCallBack<SimpleBaseBean> {
        int position ;
        public BasePayCancelHttpCallBack(int position) {
            super(BaseMyOrderBaseActivity.this);
            this.position = position;
            setShowProgress(true);
        }

        @Override
        protected void onSuccess(SimpleBaseBean bean) {
            onCancelSuccessBeforeDoView(position,"3");

            BaseQuickAdapter mDataAdapter = (BaseQuickAdapter) mList.getAdapter();
            // Removal shifts later rows up. Positions captured by other pending callbacks can then
            // point at a different item.
            mDataAdapter.remove(position);

            onCancelSuccessAfterDoView();

            BaseMyOrderBaseActivity.this.toast(bean.getResultMsg());
        }
    }

    public class BasePayBackHttpCallBack extends HttpCallBack<SimpleBaseBean> {
        int position ;
        public BasePayBackHttpCallBack(int position) {
            super(BaseMyOrderBaseActivity.this);
            this.position = position;
            setShowProgress(true);
        }

        @Override
        protected void onSuccess(SimpleBaseBean bean) {
            onCancelSuccessBeforeDoView(position,"6");

            BaseQuickAdapter mDataAdapter = (BaseQuickAdapter) mList.getAdapter();
            // The row is kept and only redrawn, so what it shows comes from changes the hook made
            // to the item at position.
            mDataAdapter.notifyItemChanged(position);

            onCancelSuccessAfterDoView();

            BaseMyOrderBaseActivity.this.toast(bean.getResultMsg());
        }

    }

}
