/*
 * Shows the user's recharge records in a list that supports pull-to-refresh and paging. initView
 * sets up the RecyclerView and RecordAdapter, registers one RefreshLoadMoreListener for both the
 * refresh layout and the adapter's load-more, and ends with the base class's loadDataForce. The
 * loadData override posts Ucenter.GetRechargeList for the current page, and
 * HttpListActivityCallBack receives the reply together with the list and refresh views. Each
 * record shows a fixed recharge label, a success or failure status, its creation time and its
 * money with a plus sign.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpListActivityCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.WalletPriceBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

import java.util.ArrayList;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseHeadActivity {
    @BindView(R.id.rechargerecord_lr)
    ListRecycleView mList;
    @BindView(R.id.rechargerecord_lrl)
    ListRefreshLayout mRefresh;
    private RecordAdapter recordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargerecord);
        ButterKnife.bind(this);
        setTitle(getString(R.string.recharge_record), 0);
        initView();
    }

    private void initView() {
        mList.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new RecordAdapter(this);
        // Upward fetching is off, so new pages are added only at the bottom.
        recordAdapter.setUpFetchEnable(false);
        // Binding the adapter to mList before registering the load-more listener gives the adapter
        // the RecyclerView that listener works on.
        recordAdapter.bindToRecyclerView(mList);
        // One listener object serves both the refresh gesture and the adapter's load-more, so both
        // go to the same handler.
        RefreshLoadMoreListener refreshLoadMoreListener = new RefreshLoadMoreListener(this);
        mRefresh.addEasyEvent(refreshLoadMoreListener);
        recordAdapter.setOnLoadMoreListener(refreshLoadMoreListener);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);
        dividerItemDecoration.setDrawable(drawable);
        mList.addItemDecoration(dividerItemDecoration);
        loadDataForce();
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        UserBean user = UserBeanUtils.getUser(this, true);
        // mList and mRefresh are null before ButterKnife.bind and after the generated unbind
        // clears them; in those cases no request is sent.
        if (user != null && mList != null && mRefresh != null) {
            // Asks for 8 records per page, with the page number from getListDataPage and type 1
            // sent as given.
            HttpX.post()
                    .params("service", "Ucenter.GetRechargeList")
                    .params("token", user.getData().getInfo().getToken())
                    .params("user_id", user.getData().getInfo().getUser_id())
                    .params("page", getListDataPage())
                    .params("type", 1)
                    .params("count", 8)
                    .execute(new HttpListActivityCallBack<WalletPriceBean>(this, mList, mRefresh) {
                    });

        }
    }

    public static class RecordAdapter extends BaseQuickAdapter<WalletPriceBean.DataBean.InfoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        Activity context;

        public RecordAdapter(Activity context) {
            // Starts with an empty list; rows appear only after a page of data is supplied to the
            // adapter.
            super(R.layout.item_list_recharge_record, new ArrayList());
            this.context = context;
        }

        @Override

        protected void convert(BaseViewHolder helper, WalletPriceBean.DataBean.InfoBean item) {
            helper.setText(R.id.recharge_record_name, "充值");
            // A status of 1 shows success; any other value shows failure.
            if (item.getStatus() == 1) {
                helper.setText(R.id.recharge_record_status, "成功");
            } else {
                helper.setText(R.id.recharge_record_status, "失败");
            }
            helper.setText(R.id.recharge_record_date, (item.getCreate_time()));
            // The money is shown with a leading plus, for example a money of 50 appears as "+50".
            helper.setText(R.id.recharge_record_money, "+" + item.getMoney());

        }

        /**
         * 每个子项被点击时的回调
         *
         * @param adapter  适配器
         * @param view     子项被点击的视图
         * @param position 子项索引
         */
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        }
    }
}
