/*
 * Shows one shop order as a scrolling list of its goods, with a header of receiver, payment,
 * logistics, order number, state and date, and a footer of totals, coupon and up to three action
 * buttons. The order comes in either as a serialized OrderListBean.TableData row under ExtraOrder
 * or as a bare id under ExtraOrder_id. onCreate builds the views and, when a row was passed, fills
 * them from it straight away. loadData posts the id to the order-detail endpoint and fills the
 * receiver, payment and logistics text; it fills the rest only when no row was passed. All three
 * buttons share one OrderDoClick listener, and its callback refreshes the state text and buttons
 * after an action.
 */
package com.lanvolin.yb.yueban.activity.happycenter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brisarex.http2.HttpX;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.happybean.OrderDetailBean;
import com.lanvolin.yb.yueban.activity.happybean.OrderListBean;
import com.lanvolin.yb.yueban.activity.happycenter.order.OrderDoClick;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends BaseHeadActivity {
    /**
     * Intent extra key for the order id as a String. It is read when no row is passed, and
     * OrderDoCallBack checks it to choose a partial refresh.
     */
    public static String ExtraOrder_id = "order_id";
    /**
     * Intent extra key for a serialized OrderListBean.TableData row. When it is present, the page
     * fills from it at once and the server reply adds only the header text.
     */
    public static String ExtraOrder = "order";
    /**
     * Holds the GoodAdapter attached in initView; both initValue methods fetch it back through
     * getAdapter() and cast it.
     */
    RecyclerView recyclerView;
    private TextView orderReceiverUserTv;
    private TextView orderPayMessageTv;
    private TextView orderLogicalTv;
    private TextView orderDateTv;
    private TextView orderNoTv;
    private TextView orderStateTv;
    private TextView footerDesc;
    private TextView footerShip;
    private TextView footerCancel;
    private TextView footerPrice;
    private TextView footSubmit;
    private TextView footReview;
    private ViewGroup couponLayout;
    private TextView couponTv;

    private View payLayout;
    private View receivePersonLayout;
    private View shipLayout;
    /**
     * Payment deadline hint. It is shown only for unpaid orders opened from a list row.
     */
    private TextView tvHint;
    /**
     * Set in loadData from the passed row, or else from the ExtraOrder_id extra, and then sent as
     * the request parameter.
     */
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        setTitle("订单详情", 0);
        // Must run before initValue, because initValue writes into the header and footer views
        // that initView looks up.
        initView();
        initValue();
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // Reads the same row extra that initValue() used; it is null when the page was opened by
        // id only.
        final OrderListBean.TableData itemData = (OrderListBean.TableData) getIntent().getSerializableExtra(ExtraOrder);
        if (itemData != null) {
            // Concatenating with "" turns the row's id into the String used for the order_id
            // parameter.
            order_id = itemData.getOrder_id() + "";
        } else {
            order_id = getIntent().getStringExtra(ExtraOrder_id);
        }
        HttpX.postData("yb_shop_wap/order/findOrderDetail")
                .params("order_id", order_id)
                .execute(new HttpCallBack<OrderDetailBean>(this) {
                    @Override
                    protected void onSuccess(OrderDetailBean bean) {
                        final OrderDetailBean.DataBean info = bean.getData();
                        // With no data in the reply, the header keeps whatever the layout or the
                        // row already put there.
                        if (info == null)
                            return;
                        OrderDetailBean.OrderExpressBean order_express = info.getOrder_express();
                        orderReceiverUserTv.setText(getReceiverMessage(order_express, info.getUser_remark()));
                        orderPayMessageTv.setText(getPayMessage(info));
                        // An empty or null express number hides the whole logistics block;
                        // otherwise getLogical fills it.
                        if (TextUtils.isEmpty(info.getExpress_no())) {
                            //物流不显示
                            shipLayout.setVisibility(View.GONE);
                        } else {
                            orderLogicalTv.setText(getLogical(info));
                        }
                        if (itemData != null) {
                            // The deadline hint needs an unpaid row (pay_type 0) whose
                            // status_order is not 9. The deadline is counted from the server's
                            // order_time, not from the row's time_create.
                            if (itemData.getPay_type() == 0 && itemData.getStatus_order() != 9) {
                                tvHint.setVisibility(View.VISIBLE);
                                setLastDateHint(info.getOrder_time());
                            }
                        }
                        // With a row, initValue() already filled goods, totals and buttons in
                        // onCreate, so the server data fills them only when the page was opened by
                        // id.
                        if (itemData == null)
                            initValue(info);
                    }
                }.setShowProgress(true));
    }

    /**
     * 显示订单支付最后期限提示
     *
     * @param time
     */
    private void setLastDateHint(String time) {
        // Parses the order time in this pattern from its first character, adds one calendar day,
        // and formats the result back. For example, day 31 of January at 10:00:00 becomes day 1 of
        // February at 10:00:00, because Calendar rolls the month over.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(time, pos);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(strtodate);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String str = formatter.format(calendar.getTime());
        tvHint.setText("请于" + str + "之前完成支付");
    }

    private CharSequence getLogical(OrderDetailBean.DataBean itemData) {
        // Builds three lines: freight price, company name and express number.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("物流费用：" + StringUtils.getPriceOrder(itemData.getReal_freight()));
        stringBuffer.append("\n");
        stringBuffer.append("物流公司：" + itemData.getExpress_company_name());
        stringBuffer.append("\n");
        stringBuffer.append("物流单号：" + itemData.getExpress_no());
        String source = stringBuffer.toString();
        SpannableString spannableString = new SpannableString(source);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color
                .bg_orange));
        // end is the newline after the company line, and start is the company name's length back
        // from it, so the span covers exactly the name. For a name "ABC", the company line ends in
        // "ABC\n" and the three characters before that newline turn orange. This relies on the
        // express number holding no newline.
        int end = source.lastIndexOf("\n");
        int start = end - itemData.getExpress_company_name().length();
        spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private String getPayMessage(OrderDetailBean.DataBean itemData) {
        StringBuffer stringBuffer = new StringBuffer();
        // pay_type 0 yields the single "not paid" line. Any other value yields two lines: the pay
        // type text and then the payment name.
        if (itemData.getPay_type() == 0) {
            //未支付
            stringBuffer.append("支付类型：未支付");
        } else {
            stringBuffer.append("支付方式：" + itemData.getPay_typeStr());
            stringBuffer.append("\n");
            stringBuffer.append("支付类型：" + itemData.getPayment_name());
        }
        return stringBuffer.toString();

    }

    private String getReceiverMessage(OrderDetailBean.OrderExpressBean itemData, String user_remark) {
        StringBuffer stringBuffer = new StringBuffer();
        // A null express record yields a single "no receiver information" line; in that case the
        // buyer's remark is not shown.
        if (itemData == null) {
            stringBuffer.append("联系人：无收货人信息");
        } else {
            String address;
            String provinceName = itemData.getProvinceName();
            // When the province name contains any of these four names, the city part is left out,
            // giving province, area and street. Every other address gets province, city, area and
            // street, each separated by a space.
            if (provinceName.contains("北京") || provinceName.contains("天津") || provinceName.contains("上海") || provinceName.contains("重庆")) {
                address = itemData.getProvinceName() + " " + itemData.getAreaName() + " " + itemData.getAddress();
            } else {
                address = itemData.getProvinceName() + " " + itemData.getCityName() + " " + itemData.getAreaName() + " " + itemData.getAddress();
            }
            stringBuffer.append("联系人：" + itemData.getAcceptName());
            stringBuffer.append("\n");
            stringBuffer.append("联系电话：" + itemData.getAcceptMobile());
            stringBuffer.append("\n");
            stringBuffer.append("收货地址：" + address);
            stringBuffer.append("\n");
            // An empty or null remark shows the "no message left" text instead.
            if (TextUtils.isEmpty(user_remark)) {
                stringBuffer.append("买家留言：未留言");
            } else {
                stringBuffer.append("买家留言：" + user_remark);
            }
        }
        return stringBuffer.toString();
    }

    private CharSequence getOrderDesc(int goodNum, double orderAmount) {
        // The amount is concatenated as a raw double, so 15.5 with 2 goods gives "共计2件商品
        // 实付：¥15.5".
        String str = "共计" + goodNum + "件商品  实付：¥" + orderAmount;
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan what = new ForegroundColorSpan(getResources().getColor(R.color.bg_orange));
        // The span runs from the last "¥" to the end of the string, so only "¥15.5" in that
        // example turns orange.
        int start = str.lastIndexOf("¥");
        spannableString.setSpan(what, start, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void initValue() {
        // Re-reads the row extra each time. OrderDoCallBack replaces this extra before calling
        // this method again, so the page refills with the updated row.
        final OrderListBean.TableData itemData = (OrderListBean.TableData) getIntent().getSerializableExtra(ExtraOrder);
        if (itemData != null) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            // Replaces the adapter's goods with the row's list; the header and footer views stay.
            adapter.setNewData(itemData.getGoodsList());
            orderNoTv.setText(itemData.getOrder_no());
            orderStateTv.setText(OrderListBean.getOrderState(itemData.getStatus_order(), itemData.getStatus_deliver()));
            orderDateTv.setText(StringUtils.getTime(itemData.getTime_create()));
            footerPrice.setText(StringUtils.getPriceOrder(itemData.getGoods_amount()));
            footerShip.setText("+ " + StringUtils.getPriceOrder(itemData.getReal_freight()));
            footerDesc.setText(getOrderDesc(itemData.getGoodsNum(), itemData.getOrder_amount()));
            // Each button carries the whole row as its tag, and the same listener instance is set
            // on all three.
            footSubmit.setTag(itemData);
            footerCancel.setTag(itemData);
            footReview.setTag(itemData);
            int stateNum = itemData.getOrder_total_status();
            // Picks which buttons show and what they say from the row's status values.
            setDoBarVisible(itemData.getStatus_order(), stateNum, itemData.getIsComment(), footSubmit, footerCancel, footReview);
            OrderDoClick onClickListener = new OrderDoClick(this).setOnCallBack(new OrderDoCallBack());
            footSubmit.setOnClickListener(onClickListener);
            footerCancel.setOnClickListener(onClickListener);
            footReview.setOnClickListener(onClickListener);
            // The coupon amount counts only when coupon_id is non-zero; otherwise the footer shows
            // a formatted zero.
            double coupon_amount = 0.0;
            if (itemData.getCoupon_id() != 0) {
                coupon_amount = itemData.getCoupon_amount();
            }
            couponTv.setText("- ￥ " + StringUtils.getDecimalFormat().format(coupon_amount));
        }
    }

    private void initValue(OrderDetailBean.DataBean itemData) {
        if (itemData != null) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            List<OrderListBean.GoodsListBean> goods_list = itemData.getGoods_list();
            // Writes goods_list to JSON text and parses it back into new GoodsListBean objects, so
            // the adapter receives a separate list.
            List<OrderListBean.GoodsListBean> listData = JSONObject.parseArray(JSONObject.toJSONString(goods_list), OrderListBean.GoodsListBean.class);
            adapter.setNewData(listData);
            orderNoTv.setText(itemData.getOrder_no());
            orderStateTv.setText(OrderListBean.getOrderState(itemData.getStatus_order(), itemData.getStatus_deliver()));
            orderDateTv.setText(itemData.getOrder_time());
            footerPrice.setText(StringUtils.getPriceOrder(itemData.getGoods_amount()));
            footerShip.setText("+" + StringUtils.getPriceOrder(itemData.getReal_freight()));
            // The count here is the number of list entries, whereas the row path uses the row's
            // getGoodsNum.
            footerDesc.setText(getOrderDesc(itemData.getGoods_list().size(), itemData.getOrder_amount()));
            // Builds a minimal row holding only status_order, order_total_status and order_id to
            // tag the buttons with; every other field keeps its default.
            OrderListBean.TableData tableData = new OrderListBean.TableData();
            tableData.setStatus_order(itemData.getStatus_order());
            tableData.setOrder_total_status(itemData.getOrder_total_status());
            tableData.setOrder_id(itemData.getOrder_id());
            int stateNum = itemData.getOrder_total_status();
            setDoBarVisible(itemData.getStatus_order(), stateNum, itemData.getIsComment(), footSubmit, footerCancel, footReview);
            OrderDoClick onClickListener = new OrderDoClick(this).setOnCallBack(new OrderDoCallBack());
            footSubmit.setTag(tableData);
            footerCancel.setTag(tableData);
            footReview.setTag(tableData);
            footSubmit.setOnClickListener(onClickListener);
            footerCancel.setOnClickListener(onClickListener);
            footReview.setOnClickListener(onClickListener);
            double coupon_amount = 0.0;
            if (itemData.getCoupon_id() != 0) {
                coupon_amount = itemData.getCoupon_amount();
            }
            // Unlike the row path, this text has no space and no currency sign after the minus.
            couponTv.setText("-" + StringUtils.getDecimalFormat().format(coupon_amount));
        }
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        // A vertical linear list with the custom divider drawable between items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.list_divider_line);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        final GoodAdapter adapter = new GoodAdapter();
        // Attaches the adapter to the RecyclerView; later code reaches it only through
        // getAdapter().
        adapter.bindToRecyclerView(recyclerView);
        // Header and footer are inflated without a parent and added to the adapter, so they scroll
        // together with the goods rows.
        View headView = getLayoutInflater().inflate(R.layout.activity_order_detail_header, null);
        View footer = getLayoutInflater().inflate(R.layout.activity_order_detail_footer, null);
        initHeader(headView);
        initFooter(footer);
        adapter.addHeaderView(headView);
        adapter.addFooterView(footer);
    }

    private void initHeader(View headView) {
        payLayout = headView.findViewById(R.id.pay_layout);
        receivePersonLayout = headView.findViewById(R.id.person_id);
        shipLayout = headView.findViewById(R.id.logical_layout);
        tvHint = (TextView) headView.findViewById(R.id.tv_hint);
        orderNoTv = (TextView) headView.findViewById(R.id.order_detail_order_no);
        orderDateTv = (TextView) headView.findViewById(R.id.order_detail_pay_time);
        orderStateTv = (TextView) headView.findViewById(R.id.order_detail_state);
        orderReceiverUserTv = (TextView) headView.findViewById(R.id.order_detail_receive);
        orderPayMessageTv = (TextView) headView.findViewById(R.id.order_detail_pay);
        orderLogicalTv = (TextView) headView.findViewById(R.id.order_detail_logical);

    }

    private void initFooter(View footer) {
        footerPrice = (TextView) footer.findViewById(R.id.order_detail_total_price);
        //运费
        footerShip = (TextView) footer.findViewById(R.id.order_detail_ship);
        //描述
        footerDesc = (TextView) footer.findViewById(R.id.order_detail_desc);
        footerCancel = (TextView) footer.findViewById(R.id.order_list_item_cancel);
        footSubmit = (TextView) footer.findViewById(R.id.order_list_item_submit);
        footReview = (TextView) footer.findViewById(R.id.tv_review);

        couponTv = (TextView) footer.findViewById(R.id.order_discounts_ship);
        couponLayout = (ViewGroup) footer.findViewById(R.id.discounts_layout);
    }

    /**
     * Renders one goods row: name, nature name, sale price, market price struck through, quantity
     * as "×n", and the image loaded through Glide with a default placeholder.
     */
    private class GoodAdapter extends BaseQuickAdapter<OrderListBean.GoodsListBean, BaseViewHolder> {
        public GoodAdapter() {
            super(R.layout.activity_order_detail_good_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListBean.GoodsListBean item) {
            helper.setText(R.id.order_good_item_name, item.getGoods_name());
            helper.setText(R.id.order_good_item_desc, item.getNature_name());
            helper.setText(R.id.order_good_item_price1, StringUtils.getPriceOrder(item.getSeal_price()));
            helper.setText(R.id.order_good_item_price2, StringUtils.getPriceOrder(item.getPrice_market()));
            helper.setText(R.id.order_good_item_num, "×" + item.getGoods_num());
            ImageView imageView = helper.getView(R.id.order_good_item_iv);
            Glide.with(helper.itemView.getContext())
                    .load(item.getGoods_img_url())
                    .placeholder(R.mipmap.img_default)
                    .into(imageView);
            TextView textView = helper.getView(R.id.order_good_item_price2);
            // Replaces all paint flags with strike-through only, to mark the market price as the
            // old price.
            textView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * 根据订单状态修改视图
     */
    public void setDoBarVisible(int statusOrder,
                                int orderTotalStatus,
                                int isComment,
                                final TextView submitTv,
                                final TextView cancelTv,
                                final TextView tvReview
    ) {
        // Resets the cancel button to the orange style on every call, because only the status-2
        // branch changes it and the views are reused across refreshes.
        cancelTv.setTextColor(getResources().getColor(R.color.bg_orange));
        cancelTv.setBackground(getResources().getDrawable(R.drawable.bg_corner_orange));
        // Status 1 (unpaid) shows cancel and pay, and hides review.
        if (orderTotalStatus == 1) {
            //未支付的显示
            cancelTv.setVisibility(View.VISIBLE);
            submitTv.setVisibility(View.VISIBLE);
            tvReview.setVisibility(View.GONE);
            cancelTv.setText("取消订单");
            submitTv.setText("去付款");

        } else if (orderTotalStatus == 2) {
            //待发货
            cancelTv.setVisibility(View.VISIBLE);
            submitTv.setVisibility(View.GONE);
            tvReview.setVisibility(View.GONE);
            cancelTv.setText("申请退款");
            // A status_order of -1 greys out the refund button; any other value keeps it orange.
            if (statusOrder == -1) {
                cancelTv.setTextColor(getResources().getColor(R.color.bg_grey_font));
                cancelTv.setBackground(getResources().getDrawable(R.drawable.bg_corner_grey2));
            } else {
                cancelTv.setTextColor(getResources().getColor(R.color.bg_orange));
                cancelTv.setBackground(getResources().getDrawable(R.drawable.bg_corner_orange));
            }
        } else if (orderTotalStatus == 3) {
            // Status 3 shows view-logistics and confirm-receipt.
            cancelTv.setVisibility(View.VISIBLE);
            submitTv.setVisibility(View.VISIBLE);
            tvReview.setVisibility(View.GONE);

            cancelTv.setText("查看物流");
            submitTv.setText("确认收货");
        } else if (orderTotalStatus == 4) {
            // Status 4 with status_order 9 shows only buy-again; any other status_order also shows
            // view-logistics and the review button.
            if (statusOrder == 9) {
                //只显示再次购买
                cancelTv.setVisibility(View.GONE);
                submitTv.setVisibility(View.VISIBLE);
                tvReview.setVisibility(View.GONE);
                submitTv.setText("再次购买");
            } else {
                cancelTv.setVisibility(View.VISIBLE);
                submitTv.setVisibility(View.VISIBLE);
                tvReview.setVisibility(View.VISIBLE);

                cancelTv.setText("查看物流");
                submitTv.setText("再次购买");
                // isComment 0 offers to write a review; any other value offers to view the
                // existing one.
                tvReview.setText(isComment == 0 ? "评价" : "查看评价");
            }
        } else {
            // Any other total status, including 0 or an unknown value, hides all three buttons.
            cancelTv.setVisibility(View.GONE);
            submitTv.setVisibility(View.GONE);
            tvReview.setVisibility(View.GONE);
        }
    }


    /**
     * Runs after an OrderDoClick action completes, with the updated row.
     */
    private class OrderDoCallBack implements OrderDoClick.OnCallBack {
        @Override
        public void onCallBack(OrderListBean.TableData data) {
            String stringExtra = getIntent().getStringExtra(ExtraOrder_id);
            // Opened by id: only the state text and the buttons refresh, and the rest of the page
            // stays as the server detail left it.
            if (!TextUtils.isEmpty(stringExtra)) {
                //刷新状态
                //按钮刷新
                orderStateTv.setText(OrderListBean.getOrderState(data.getStatus_order(), data.getStatus_deliver()));
                setDoBarVisible(data.getStatus_order(), data.getOrder_total_status(),
                        data.getIsComment(), footSubmit,
                        footerCancel, footReview);

            } else {
                // Opened from a row: stores the updated row as the intent extra, then refills the
                // whole page from it through initValue().
                getIntent().putExtra(ExtraOrder, data);
                initValue();
            }
        }
    }
}
