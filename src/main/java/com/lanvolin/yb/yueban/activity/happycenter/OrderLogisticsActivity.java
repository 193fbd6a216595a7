/*
 * Shows shipment tracking for the order passed in the launching intent. loadData first posts the
 * order id to the order detail endpoint, fills the carrier, waybill number and goods image from
 * the reply, and then calls getExpressList. getExpressList sends the carrier code and waybill
 * number to the tracking query. Its reply sets the status label and fills LogisticsAdapter with
 * the trace rows, or shows the no-data text. The two requests run one after the other because the
 * tracking query needs values that only the detail reply supplies.
 */
package com.lanvolin.yb.yueban.activity.happycenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.happybean.ExpressBean;
import com.lanvolin.yb.yueban.activity.happybean.OrderDetailBean;
import com.lanvolin.yb.yueban.activity.happybean.OrderListBean;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.drawable.TimeIndexDrawable;
import com.lanvolin.yb.yueban.http.HttpCallBack;

import java.util.Collections;

/**
 * 物流信息
 */

public class OrderLogisticsActivity extends BaseHeadActivity {

    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * Created in initView and filled only by the tracking callback, so it is empty until that
     * reply arrives.
     */
    private LogisticsAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_logistics);
        // Binding has to happen before initView, which uses the bound rv field.
        ButterKnife.bind(this);
        setTitle("物流信息", 0);
        initView();
    }


    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogisticsAdapter();
        adapter.bindToRecyclerView(rv);
        // The footer is inflated with no parent and appended below the trace rows.
        adapter.addFooterView(getLayoutInflater().inflate(R.layout.footer_empty_line, null));
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // Requests are sent only when the flag is false, so a call with the flag set does not
        // fetch again.
        if (!_hasLoadData) {
            Intent intent = getIntent();
            // Launchers must put an OrderListBean.TableData under OrderDetailActivity.ExtraOrder,
            // because its order id drives both requests.
            OrderListBean.TableData itemData = (OrderListBean.TableData) intent.getSerializableExtra(OrderDetailActivity.ExtraOrder);
            HttpX.<OrderDetailBean>postData("yb_shop_wap/order/findOrderDetail")
                    .params("order_id", itemData.getOrder_id())
                    .execute(new HttpCallBack<OrderDetailBean>(this) {
                        @Override
                        protected void onSuccess(OrderDetailBean bean) {
                            OrderDetailBean.DataBean info = bean.getData();
                            company.setText("承运来源  " + info.getExpress_company_name());
                            no.setText("运单编号  " + info.getExpress_no());
                            // Only the image of the first goods item in the order is shown.
                            Glide.with(OrderLogisticsActivity.this).load(info.getGoods_list().get(0).getGoods_img_url()).dontAnimate().placeholder(R.drawable.img_defult2).into(iv);
                            // The tracking query is chained here because it needs the carrier code
                            // and waybill number from this reply.
                            getExpressList(info);
                        }
                    }.setShowProgress(true));
        }
    }


    private void getExpressList(OrderDetailBean.DataBean info) {
        HttpX.<ExpressBean>postData("yb_shop_wap/order/trackQuery")
                .params("ShipperCode", info.getExpress_company_code())
                .params("LogisticCode", info.getExpress_no())
                .execute(new HttpCallBack<ExpressBean>(this) {
                    @Override
                    protected void onSuccess(ExpressBean bean) {
                        // With no body or data the method returns early, so the status label is
                        // never set and the list stays empty.
                        if (bean == null || bean.getData() == null) return;
                        ExpressBean.DataBean express = bean.getData();
                        // Any state other than "2", "3" or "4" keeps this default label.
                        String stateStr = "暂无轨迹信息";
                        switch (express.getState()) {
                            case "2":
                                stateStr = "在途中";
                                break;
                            case "3":
                                stateStr = "已签收";
                                break;
                            case "4":
                                stateStr = "问题件";
                                break;
                        }
                        state.setText("物流状态  " + stateStr);
                        if (express.getTraces() != null && express.getTraces().size() != 0) {
                            // The traces list from the reply is reversed in place, so the last
                            // trace received is shown at the top.
                            Collections.reverse(express.getTraces());
                            adapter.setNewData(express.getTraces());
                        } else {
                            // When there are no traces, the adapter keeps no rows and only this
                            // text is shown.
                            tvNodata.setVisibility(View.VISIBLE);
                            tvNodata.setText("暂无物流信息！");
                        }
                    }
                }.setShowProgress(true));
    }


    private class LogisticsAdapter extends BaseQuickAdapter<ExpressBean.DataBean.TracesBean, BaseViewHolder> {
        /**
         * Read once per adapter and handed to each row's drawable so it can scale its drawing.
         */
        private final float density = getResources().getDisplayMetrics().density;

        public LogisticsAdapter() {
            super(R.layout.activity_order_logistics_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExpressBean.DataBean.TracesBean item) {
            // No header is added, so the first trace has position 0. The drawable gets position +
            // 1, so rows are numbered 1, 2, 3 and so on.
            int position = helper.getAdapterPosition();
            ImageView tag = helper.getView(R.id.tag_iv);
            TimeIndexDrawable drawable = new TimeIndexDrawable();
            drawable.setTimeSate(position + 1);
            drawable.setDensity(density);
            tag.setImageDrawable(drawable);

            helper.setText(R.id.address, item.getAcceptStation());
            helper.setText(R.id.time, item.getAcceptTime());

            // Only the top row, which is the last trace received after the reverse, is orange;
            // every other row is gray.
            int color = position == 0 ? R.color.bg_orange : R.color.gray_tv;
            helper.setTextColor(R.id.address, getResources().getColor(color));
            helper.setTextColor(R.id.time, getResources().getColor(color));
        }
    }
}
