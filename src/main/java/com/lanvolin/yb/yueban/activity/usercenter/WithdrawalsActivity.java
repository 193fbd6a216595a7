/*
 * Shows a paged list of the user's withdrawal records. initView sets up the RecyclerView with a
 * RecordAdapter and a divider. One RefreshLoadMoreListener serves both pull-to-refresh on the
 * ListRefreshLayout and load-more on the adapter. loadData overrides the base class hook: it posts
 * Ucenter.GetPayFundList for the current page with 8 records per page. It then passes the response
 * to HttpListCallBack along with the list and refresh views.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.WithdrawRecordBean;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

/**
 * 提现记录
 */

public class WithdrawalsActivity extends BaseHeadActivity {
    @BindView(R.id.rechargerecord_lr)
    ListRecycleView  mList;
    @BindView(R.id.rechargerecord_lrl)
    ListRefreshLayout       mRefresh;
    /**
     * Bound to mList in initView and starts with an empty list.
     */
    private RecordAdapter recordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargerecord);
        ButterKnife.bind(this);
        
        setTitle("提现记录", 0);
        initView();
    }

    private void initView() {
        mList.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new RecordAdapter(this);
        // Up-fetch is off, so new pages are only requested by scrolling down.
        recordAdapter.setUpFetchEnable(false);
        recordAdapter.bindToRecyclerView(mList);
        // The same listener is registered on the refresh layout and on the adapter, so refresh and
        // load-more both go through this one object.
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        mRefresh.addEasyEvent(loadMoreListener);
        recordAdapter.setOnLoadMoreListener(loadMoreListener);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line_1);
        dividerItemDecoration.setDrawable(drawable);
        mList.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        UserBean userBean = UserBeanUtils.getUser(this, true);
        // Sends no request when no user is stored or either view field is still null.
        if (userBean == null || mList == null || mRefresh == null) {
            return;
        }

        PostRequest request = HttpX.post()
                .params("service", "Ucenter.GetPayFundList")
                .params("token", userBean.getData().getInfo().getToken())
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .params("page", getListDataPage())
                .params("count", 8);
        
        request.execute(new HttpListCallBack<WithdrawRecordBean>(this, mList, mRefresh) {

        });
    }
    
    public static class RecordAdapter extends BaseQuickAdapter<WithdrawRecordBean.ItemsBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        Activity context;

        public RecordAdapter(Activity _context) {
            // The adapter owns a new empty list, so the screen shows no rows until the first
            // response arrives.
            super(R.layout.item_withdraw_record, new ArrayList<WithdrawRecordBean.ItemsBean>());
            context = _context;
        }

        @Override
        protected void convert(BaseViewHolder helper, WithdrawRecordBean.ItemsBean item) {
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvPrice = helper.getView(R.id.tv_price);
            TextView tvStatus = helper.getView(R.id.tv_status);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvId = helper.getView(R.id.tv_id);

            // A type of "1" gets the first account label and any other value gets the second,
            // followed by the payee account.
            tvName.setText("提现到"+((item.getType().equals("1")) ? "微信账户" : "支付宝账户")+":"+item.getPayee_account());
            tvId.setText("订单编号："+item.getTransfer_no());
            tvTime.setText(item.getCreate_time());
            tvStatus.setText(item.getStatusName());
            // The amount is prefixed with "- " so the row reads as money paid out.
            tvPrice.setText("- " + item.getAmount());
        }
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        }
    }
}
