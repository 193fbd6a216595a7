/*
 * Shows the signed-in user's coupons as a paged list. It follows the same flow as the consumption
 * record screen: onCreate binds the views, and initView sets up the layout manager, the adapter, a
 * shared refresh/load-more listener and a divider, then calls loadDataForce. loadData posts
 * Ucenter.GetCouponList with the token, user id, current page and a page size of 8, and passes the
 * list and refresh views to HttpListActivityCallBack. The inner RecordAdapter fills a coupon row
 * from each item and maps its is_use code onto a CouponView state and a text colour.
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
import com.lanvolin.yb.yueban.http.HttpListActivityCallBack;
import com.lanvolin.yb.yueban.http.RefreshLoadMoreListener;
import com.lanvolin.yb.yueban.http.bean.CouponListBean;
import com.lanvolin.yb.yueban.view.CouponView;
import com.lanvolin.yb.yueban.view.ListRecycleView;
import com.lanvolin.yb.yueban.view.ListRefreshLayout;

import java.util.ArrayList;

public class CouponActivity extends BaseHeadActivity {

    @BindView(R.id.coupon_lr)
    ListRecycleView mList;
    @BindView(R.id.coupon_lrl)
    ListRefreshLayout mRrfresh;

    /**
     * Assigned in initView and kept for the activity's lifetime.
     */
    RecordAdapter recordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        setTitle(getString(R.string.mycoupon), 0);
        initView();
    }


    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        UserBean userBean = UserBeanUtils.getUser(this, true);

        // No request is made without a stored user or before both list views are bound.
        if (userBean != null && mList != null && mRrfresh != null) {
            HttpX.post()
                    .params("service", "Ucenter.GetCouponList")
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("page", getListDataPage())
                    .params("count", 8)
                    .execute(new HttpListActivityCallBack<CouponListBean>(this, mList, mRrfresh) {
                    });
        }
    }

    private void initView() {
        mList.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new RecordAdapter(this);
        // Turns off up-fetch, so new pages are only appended at the bottom through load-more.
        recordAdapter.setUpFetchEnable(false);
        recordAdapter.bindToRecyclerView(mList);
        // One listener handles both pull-to-refresh on the layout and load-more on the adapter.
        RefreshLoadMoreListener loadMoreListener = new RefreshLoadMoreListener(this);
        mRrfresh.addEasyEvent(loadMoreListener);
        recordAdapter.setOnLoadMoreListener(loadMoreListener);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Uses list_divider_line5 between coupon rows, a different drawable from the one on the
        // consumption list.
        Drawable drawable = this.getResources().getDrawable(R.drawable.list_divider_line5);
        dividerItemDecoration.setDrawable(drawable);
        mList.addItemDecoration(dividerItemDecoration);

        // Called last, so the adapter and listeners exist before loading begins.
        loadDataForce();

    }

    public static class RecordAdapter extends BaseQuickAdapter<CouponListBean.DataBean.ItemsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
        Activity context;

        public RecordAdapter(Activity context) {
            // Starts empty with the activity_pay_coupons_item row layout; the context is kept for
            // colour lookups in convert.
            super(R.layout.activity_pay_coupons_item, new ArrayList<>());
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponListBean.DataBean.ItemsBean item) {
            // In this layout the coupon_check view is hidden and the state label is shown, so each
            // row shows a status instead of a selector.
            helper.setVisible(R.id.coupon_check, false);
            helper.setVisible(R.id.state, true);
            helper.setText(R.id.name, item.getTitle());
            helper.setText(R.id.desc, item.getContents());
            helper.setText(R.id.date, "有效期至:" + item.getEnd_time());
            helper.setText(R.id.price, "¥" + item.getValue());
            helper.setText(R.id.state, item.getStateStr());
            CouponView cv = helper.getView(R.id.cv);
            // Values other than 1, 2 or 3 keep the default state 1. For example, is_use 2 gives
            // state 4, is_use 3 gives state 3, and is_use 7 gives state 1.
            int state = 1;
            switch (item.getIs_use()) {
                case 1:
                    state = 1;
                    break;
                case 2:
                    state = 4;
                    break;
                case 3:
                    state = 3;
                    break;
            }
            cv.setState(state);
            TextView tvDesc = helper.getView(R.id.desc);
            // Only is_use 3 uses the coupon_over colour; 1, 2 and every other value use
            // coupon_used.
            tvDesc.setTextColor(context.getResources().getColor(item.getIs_use() == 3
                    ? R.color.coupon_over : R.color.coupon_used));
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        }
    }
}
