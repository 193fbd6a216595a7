/*
 * Shows a paged list of wallet records for the signed-in user. onCreate binds the views, and
 * initView builds the list: a vertical layout manager, a RecordAdapter bound to the RecyclerView,
 * one RefreshLoadMoreListener for both pull-to-refresh and load-more, and a divider line. initView
 * then calls loadDataForce. loadData posts Ucenter.GetRechargeList with the user's token and id,
 * the current page from getListDataPage, a fixed type of 2 and a page size of 8. The response is
 * handed to HttpListActivityCallBack together with the list and refresh views. RecordAdapter turns
 * each returned InfoBean into one row.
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

public class ConsumptionRecordActivity extends BaseHeadActivity {

    @BindView(R.id.consumption_lr)
    ListRecycleView mList;
    @BindView(R.id.consumption_lrl)
    ListRefreshLayout mRefresh;

    private RecordAdapter recordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumptionrecord);
        ButterKnife.bind(this);
        setTitle(getString(R.string.consumption_record), 0);
        initView();
    }

    private void initView() {
        mList.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new RecordAdapter(this);
        // Switches off the adapter's up-fetch, so rows are only added by refresh and load-more at
        // the bottom.
        recordAdapter.setUpFetchEnable(false);
        recordAdapter.bindToRecyclerView(mList);
        // The same listener instance is registered on the refresh layout and on the adapter, so
        // pull-down and scroll-to-end share one handler.
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        mRefresh.addEasyEvent(loadMoreListener);
        recordAdapter.setOnLoadMoreListener(loadMoreListener);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = this.getResources().getDrawable(R.drawable.list_divider_line);
        dividerItemDecoration.setDrawable(drawable);
        mList.addItemDecoration(dividerItemDecoration);

        // Runs after setup, so the list already has its adapter, listeners and divider when the
        // first load starts.
        loadDataForce();
    }

    /**
     * A static adapter that starts with an empty list and inflates item_withdraw_record for each
     * row. The stored activity is not read in convert.
     */
    public static class RecordAdapter extends BaseQuickAdapter<WalletPriceBean.DataBean.InfoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        Activity context;

        public RecordAdapter(Activity context) {
            super(R.layout.item_withdraw_record, new ArrayList<>());
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, WalletPriceBean.DataBean.InfoBean item) {
            helper.setText(R.id.recharge_record_name, item.getNote());
            // Only status 1 shows "成功" (success). Any other value, such as 0 or 2, shows "失败"
            // (failure).
            if (item.getStatus() == 1) {
                helper.setText(R.id.recharge_record_status, "成功");
            } else {
                helper.setText(R.id.recharge_record_status, "失败");
            }
            // Prefixes the order number with the label "订单编号：" (order number).
            helper.setText(R.id.tv_id, "订单编号：" + item.getOrder_no());
            helper.setText(R.id.recharge_record_date, item.getCreate_time());
            helper.setText(R.id.recharge_record_money, item.getMoney());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        }
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        UserBean userBean = UserBeanUtils.getUser(this, true);

        // Skips the request when there is no stored user or the views are not bound yet, so this
        // call is a no-op before onCreate binds them.
        if (userBean != null && mList != null && mRefresh != null) {
            // The page number comes from the base class, so refresh and load-more change what is
            // requested here. Each page asks for 8 records.
            HttpX.post()
                    .params("service", "Ucenter.GetRechargeList")
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("page", getListDataPage())
                    .params("type", 2)
                    .params("count", 8)
                    .execute(new HttpListActivityCallBack<WalletPriceBean>(this, mList, mRefresh) {
                    });
        }
    }

}
