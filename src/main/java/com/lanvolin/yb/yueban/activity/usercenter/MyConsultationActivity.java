/*
 * Lists the signed-in user's consultation orders in a paged list with two tabs, and sends each row
 * on to the screen for its next step. loadData posts Ucenter.GetConsultList with a status set
 * chosen by currentType. HttpListCallBack then puts the returned rows into the list that shows the
 * CompanyAdapter from getAdapter. The adapter draws each row from its status and type strings and
 * routes taps by status. Paying fetches fresh order info before opening ConsultationStep2, using
 * opens ConsultationStep3, and viewing opens ConsultationStep4. Cancel and refund each post a
 * request after a confirmation dialog. onCancelSuccessBeforeDoView writes a new status string into
 * the row at a given position.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.adorkable.iosdialog.IosAlertDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.Consultation.ConsultationDetail;
import com.lanvolin.yb.yueban.activity.Consultation.ConsultationStep2;
import com.lanvolin.yb.yueban.activity.Consultation.ConsultationStep3;
import com.lanvolin.yb.yueban.activity.Consultation.ConsultationStep4;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.ConsulationOrderCreateBean;
import com.lanvolin.yb.yueban.http.bean.ConsultationListBean;
import com.lanvolin.yb.yueban.http.bean.ConsultationOrderDetailBean;
import com.lanvolin.yb.yueban.http.bean.MyConsultationBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的咨询
 */

public class MyConsultationActivity extends BaseMyOrderBaseActivity {

    /**
     * Gives the inherited nouse and use views this screen's tab labels after the base onCreate has
     * run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的咨询", 0);
        nouse.setText("未使用");
        use.setText("已完成");
    }

    @Override
    protected void loadData(boolean hasLoadData) {
        super.loadData(hasLoadData);
        // The second argument is true here, and a null user ends the method before any request is
        // sent.
        UserBean userBean = UserBeanUtils.getUser(this, true);
        if (userBean == null) return;
        if (userBean == null) return;
        // With currentType 1 the filter is "2,1,6"; any other value sends "0,3,4,5". Pages hold 8
        // rows each, and the page number comes from getListDataPage. The callback gets mList and
        // mRrfresh and uses the default_myorder_empty_view layout as its empty view.
        HttpX.post()
                .params("service", "Ucenter.GetConsultList")
                .params("token", userBean.getData().getInfo().getToken())
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .params("status", (currentType == 1 ? ("2,1,6") : "0,3,4,5"))
                .params("page", getListDataPage())
                .params("count", 8)
                .execute(new HttpListCallBack<MyConsultationBean>(MyConsultationActivity.this, mList, mRrfresh) {

                }.setDefaultEmptyView(R.layout.default_myorder_empty_view));
    }

    /**
     * Returns the base class's adapter when it has one. Otherwise a new CompanyAdapter is built on
     * every such call, since nothing here keeps it.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        BaseQuickAdapter adapter = super.getAdapter();
        if (adapter == null) {
            return new CompanyAdapter(MyConsultationActivity.this);
        }
        return adapter;
    }

    /**
     * The cast assumes the adapter is a CompanyAdapter. Only the item's status string changes, and
     * no notify call is made here.
     */
    @Override
    public void onCancelSuccessBeforeDoView(int position, String state) {
        CompanyAdapter adapter = (CompanyAdapter) getAdapter();
        adapter.getItem(position).setStatus(state);
    }

    /**
     * Binds order rows to item_list_myconlution and acts as its own listener for both row taps and
     * the two child buttons, so tap routing lives next to the binding.
     */
    public class CompanyAdapter extends BaseQuickAdapter<MyConsultationBean.InfoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

        MyConsultationActivity context;

        /**
         * Load-more is enabled and both listeners point at this adapter, so nothing else needs to
         * register them.
         */
        public CompanyAdapter(MyConsultationActivity context) {
            super(R.layout.item_list_myconlution);
            this.context = context;
            setEnableLoadMore(true);
            setStartUpFetchPosition(0);
            setOnItemClickListener(this);
            setOnItemChildClickListener(this);

        }

        /**
         * The bottom action bar shows only for status "1" or "2". For "1" the use button reads as
         * pay and the other as cancel, while for "2" they read as use and refund. Every other
         * status hides the bar. Status must be non-null, since equals is called on it.
         */
        @Override
        protected void convert(BaseViewHolder helper, MyConsultationBean.InfoBean item) {
            String status = item.getStatus();
            if (status.equals("1")) {
                helper.getView(R.id.item_myconlution_bottom).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_myconlution_touse, "立即支付");
                helper.setText(R.id.item_myconlution_cancle, "取消订单");
            } else if (status.equals("2")) {
                helper.getView(R.id.item_myconlution_bottom).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_myconlution_cancle, getString(R.string.refund_price));
                helper.setText(R.id.item_myconlution_touse, "立即使用");
            } else {
                helper.getView(R.id.item_myconlution_bottom).setVisibility(View.GONE);
            }

            ImageView imageView = helper.getView(R.id.item_myconlution_user_img);
            Glide.with(context).load(item.getCounselor_avatar()).into(imageView);
            helper.setText(R.id.item_myconlution_order_status, item.getStatusStr());
            helper.setText(R.id.item_myconlution_name, item.getCounselor_name());
            helper.setText(R.id.item_myconlution_talk, StringUtils.getTypeStr(item.getType()));
            helper.setText(R.id.item_myconlution_order_num, "订单编号: " + item.getOrder_no());
            helper.setText(R.id.item_myconlution_order_time, "下单时间:" + StringUtils.getYMDHMDate(item.getCreate_time()));
            // 复用的条目可能已被隐藏
            helper.getView(R.id.item_myconlution_pay_time).setVisibility(View.VISIBLE);
            // Picks which timestamp fills the time line. "3" uses cancel_time and "5" uses
            // refund_time, while "0", "1", "2", "4" and "6" use pay_time. An empty timestamp hides
            // the line that was made visible just above.
            if (status.equals("1")) {
                if (!TextUtils.isEmpty(item.getPay_time())) {
                    helper.setText(R.id.item_myconlution_pay_time, "支付时间:" + StringUtils.getYMDHMDate(item.getPay_time()));
                } else {
                    helper.getView(R.id.item_myconlution_pay_time).setVisibility(View.GONE);
                }

            } else if (status.equals("2")) {
                if (!TextUtils.isEmpty(item.getPay_time())) {
                    helper.setText(R.id.item_myconlution_pay_time, "支付时间:" + StringUtils.getYMDHMDate(item.getPay_time()));
                } else {
                    helper.getView(R.id.item_myconlution_pay_time).setVisibility(View.GONE);
                }

            } else if (status.equals("3")) {
                if (!TextUtils.isEmpty(item.getCancel_time())) {
                    helper.setText(R.id.item_myconlution_pay_time, "取消时间:" + StringUtils.getYMDHMDate(item.getCancel_time()));
                } else {
                    helper.getView(R.id.item_myconlution_pay_time).setVisibility(View.GONE);
                }
            } else if (status.equals("4")) {
                if (!TextUtils.isEmpty(item.getPay_time())) {
                    helper.setText(R.id.item_myconlution_pay_time, "支付时间:" + StringUtils.getYMDHMDate(item.getPay_time()));
                } else {
                    helper.getView(R.id.item_myconlution_pay_time).setVisibility(View.GONE);
                }
            } else if (status.equals("5")) {
                if (!TextUtils.isEmpty(item.getRefund_time())) {
                    helper.setText(R.id.item_myconlution_pay_time, "退款时间:" + StringUtils.getYMDHMDate(item.getRefund_time()));
                } else {
                    helper.getView(R.id.item_myconlution_pay_time).setVisibility(View.GONE);
                }
            } else if (status.equals("6")) {
                if (!TextUtils.isEmpty(item.getPay_time())) {
                    helper.setText(R.id.item_myconlution_pay_time, "支付时间:" + StringUtils.getYMDHMDate(item.getPay_time()));
                } else {
                    helper.getView(R.id.item_myconlution_pay_time).setVisibility(View.GONE);
                }
            } else if (status.equals("0")) {
                if (!TextUtils.isEmpty(item.getPay_time())) {
                    helper.setText(R.id.item_myconlution_pay_time, "支付时间:" + StringUtils.getYMDHMDate(item.getPay_time()));
                } else {
                    helper.getView(R.id.item_myconlution_pay_time).setVisibility(View.GONE);
                }
            }
            // Only type "1" can show the call-time line; other types hide it.
            if (item.getType().equals("1")) {
                // Even for type "1", an empty begin_time hides the line, so it appears only when
                // both conditions hold.
                if (!TextUtils.isEmpty(item.getBegin_time())) {
                    helper.getView(R.id.item_myconlution_call_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.item_myconlution_call_time, "通话时间:" + StringUtils.getYMDHMDate(item.getBegin_time()));
                } else {
                    helper.getView(R.id.item_myconlution_call_time).setVisibility(View.GONE);
                }
            } else {
                helper.getView(R.id.item_myconlution_call_time).setVisibility(View.GONE);
            }

            // Price goes through getPriceOrder. The time range joins the HH:mm of start_time and
            // end_time with "-", and the date label comes from start_time alone.
            helper.setText(R.id.item_myconlution_pay_money, StringUtils.getPriceOrder(item.getPrice()));
            helper.setText(R.id.item_mymagic_time, StringUtils.getHMDate(item.getStart_time()) + "-" + StringUtils.getHMDate(item.getEnd_time()));
            helper.setText(R.id.item_mymagic_date, StringUtils.getMdW(item.getStart_time()));

            // Registers both buttons so their taps reach onItemChildClick. This happens even when
            // the bar holding them is hidden.
            helper.addOnClickListener(R.id.item_myconlution_cancle);
            helper.addOnClickListener(R.id.item_myconlution_touse);
        }

        /**
         * Routes a row tap by status: "1" goes to doPay, "2" to goUse and "4" to the step-4
         * screen. "3" and "5" do nothing, and anything else is only logged.
         */
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            String state = getItem(position).getStatus();
            if (state.equals("1")) {//支付
                //未支付
                doPay(getItem(position));
            } else if (state.equals("2")) {//使用
                //支付后未使用
                goUse(getItem(position));
            } else if (state.equals("3") || state.equals("5")) {
                //已取消、已退款：不处理
            } else if (state.equals("4")) {
                goOrderDetail(position);
            } else {
                log("onItemClick() called with: state = [" + state + "]");
            }
        }

        /**
         * Delegates straight to goOrderDetail, so it opens the same step-4 screen.
         */
        private void goCancel(int position) {
            goOrderDetail(position);
        }

        /**
         * Sends the same five extras as goUse but targets ConsultationStep4. payBean here comes
         * from the row's own price with a zero discount, not from the server.
         */
        private void goOrderDetail(int position) {
            MyConsultationBean.InfoBean item = getItem(position);
            Intent intent = new Intent(context, ConsultationStep4.class);
            intent.putExtra("indo", getInfoBean(item));
            intent.putExtra("data", getConsultationDate(item));
            intent.putExtra("type", item.getType());
            intent.putExtra("orderBean", getOrderInfo(item));
            intent.putExtra("payBean", getPayInfo(item));
            context.startActivity(intent);
        }

        /**
         * Unlike the step screens, ConsultationDetail receives only the counselor id under "indo",
         * not the whole bean.
         */
        protected void goDetail(MyConsultationBean.InfoBean item) {
            ConsultationListBean.InfoBean infoBean = getInfoBean(item);
            Intent intent = new Intent(context, ConsultationDetail.class);
            intent.putExtra("indo", infoBean.getId());
            context.startActivity(intent);
        }

        /**
         * Copies the counselor name, avatar, id, price and type from the order row into a
         * ConsultationListBean.InfoBean. That is the bean type the step screens read from the
         * "indo" extra.
         */
        @NonNull
        protected ConsultationListBean.InfoBean getInfoBean(MyConsultationBean.InfoBean item) {
            ConsultationListBean.InfoBean infoBean = new ConsultationListBean.InfoBean();
            infoBean.setName(item.getCounselor_name());
            infoBean.setAvatar_url(item.getCounselor_avatar());
            infoBean.setId(item.getCounselor_id());
            infoBean.setPrice(item.getPrice());
            infoBean.setType(item.getType());
            return infoBean;
        }

        /**
         * Handles the cancel and use buttons. Cancel first shows a confirmation; on confirm,
         * status "1" cancels the order and "2" requests a refund, while other statuses do nothing.
         * The negative button's listener is empty. The use button repeats onItemClick's handling
         * for "1" and "2" only.
         */
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            int id = view.getId();

            // Read when the button is tapped, so the dialog acts on the status the row had then,
            // even if it changes before confirmation.
            String state = getItem(position).getStatus();
            if (id == R.id.item_myconlution_cancle) {//取消或退款
                new IosAlertDialog(context).builder().setMsg("确定操作吗?").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (state.equals("1")) {
                            //取消订单
                            doOrderCancel(position);
                        } else if (state.equals("2")) {
                            //退款处理
                            dpPayBack(position);
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
            } else if (id == R.id.item_myconlution_touse) {//使用
                if (state.equals("1")) {
                    doPay(getItem(position));
                } else if (state.equals("2")) {
                    goUse(getItem(position));
                }
            }
        }

        /**
         * Opens ConsultationStep3 with the counselor bean, the formatted date, the type, and order
         * and pay beans built from the row.
         */
        private void goUse(MyConsultationBean.InfoBean item) {

            Intent intent = new Intent(context, ConsultationStep3.class);
            intent.putExtra("indo", getInfoBean(item));
            intent.putExtra("data", getConsultationDate(item));
            intent.putExtra("type", item.getType());
            intent.putExtra("orderBean", getOrderInfo(item));
            intent.putExtra("payBean", getPayInfo(item));
            context.startActivity(intent);
        }

        /**
         * Posts Pay.Refund with the order number, type "5" and a fixed note, tagged with this
         * adapter. The row position goes to BasePayBackHttpCallBack so it knows which row the
         * result is for.
         */
        private void dpPayBack(int position) {
            UserBean user = UserBeanUtils.getUserBean(MyConsultationActivity.this, false);
            UserBean.DataBean.InfoBean userInfo = user.getData().getInfo();
            MyConsultationBean.InfoBean item = getItem(position);
            HttpX.post().params("service", "Pay.Refund")
                    .params("token", userInfo.getToken())
                    .params("user_id", userInfo.getUser_id())
                    .params("order_no", item.getOrder_no())
                    .params("type", "5")
                    .params("note", "咨询退款")
                    .tag(this).execute(new BasePayBackHttpCallBack(position));
        }

        /**
         * Fetches Consult.GetOrderInfo with a progress indicator instead of paying from row data.
         * Only when that call succeeds does goPay2 run with the server's order details. The local
         * context shadows the adapter field.
         */
        private void doPay(MyConsultationBean.InfoBean item) {
            BaseActivity context = MyConsultationActivity.this;
            UserBean user = UserBeanUtils.getUserBean(context, false);
            UserBean.DataBean.InfoBean userInfo = user.getData().getInfo();
            HttpX.post()
                    .params("service", "Consult.GetOrderInfo")
                    .params("token", userInfo.getToken())
                    .params("user_id", userInfo.getUser_id())
                    .params("order_no", item.getOrder_no())
                    .execute(new HttpCallBack<ConsultationOrderDetailBean>(MyConsultationActivity.this) {
                        @Override
                        protected void onSuccess(ConsultationOrderDetailBean bean) {
                            goPay2(bean, item, MyConsultationActivity.this);
                        }
                    }.setShowProgress(true));
        }

        /**
         * Mixes two sources. The pay bean comes from the server response, using its total and
         * discount. The order, counselor, type and date come from the list row.
         */
        private void goPay2(ConsultationOrderDetailBean bean, MyConsultationBean.InfoBean item, BaseActivity context) {
            ConsultationListBean.InfoBean infoBean = getInfoBean(item);
            ConsulationOrderCreateBean.InfoBean orderBean = getOrderInfo(item);
            Intent intent = new Intent(this.context, ConsultationStep2.class);
            intent.putExtra("payBean", getPayInfo(bean.getData().getInfo()));
            intent.putExtra("orderBean", orderBean);
            intent.putExtra("indo", infoBean);
            intent.putExtra("type", item.getType());
            intent.putExtra("data", getConsultationDate(item));
            MyConsultationActivity.this.startActivity(intent);
        }


        /**
         * Builds payment parameters from the server's total_price and discount_price plus the
         * stored user's token and id, with type "5".
         */
        private PayStep2Activity.PayParm getPayInfo(ConsultationOrderDetailBean.InfoBean info) {
            UserBean user = UserBeanUtils.getUserBean(context, false);
            UserBean.DataBean.InfoBean userInfo = user.getData().getInfo();
            PayStep2Activity.PayParm payparm = new PayStep2Activity.PayParm(userInfo.getToken(), userInfo.getUser_id(), info.getTotal_price(), info.getDiscount_price(), info.getOrder_no(), "5", "心理咨询");
            return payparm;
        }

        /**
         * Only order_no, type and last_pay_time are copied; no other order fields are set.
         */
        @NonNull
        private ConsulationOrderCreateBean.InfoBean getOrderInfo(MyConsultationBean.InfoBean item) {
            ConsulationOrderCreateBean.InfoBean orderBean = new ConsulationOrderCreateBean.InfoBean();
            orderBean.setOrder_no(item.getOrder_no());
            orderBean.setType(item.getType());
            orderBean.setLast_pay_time(item.getLast_pay_time());
            return orderBean;
        }

        /**
         * Parses start_time and end_time with the pattern "yyyy-MM-dd HH:mm:ss". It joins getMdW
         * of the start, the start HH:mm, "-" and the end HH:mm. On a ParseException the stack
         * trace is printed and the initial value of s is returned.
         */
        private String getConsultationDate(MyConsultationBean.InfoBean item) {
            String s = "";
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date starttime = sdf.parse(item.getStart_time());
                Date endtime = sdf.parse(item.getEnd_time());
                s = StringUtils.getMdW(starttime) + " " + StringUtils.getHM(starttime) + "-" + StringUtils.getHM(endtime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return s;
        }

        /**
         * Builds payment parameters from the row's price with the discount fixed at 0, unlike the
         * server-based overload above.
         */
        private PayStep2Activity.PayParm getPayInfo(MyConsultationBean.InfoBean item) {
            UserBean user = UserBeanUtils.getUserBean(context, false);
            UserBean.DataBean.InfoBean userInfo = user.getData().getInfo();
            PayStep2Activity.PayParm payparm = new PayStep2Activity.PayParm(userInfo.getToken(), userInfo.getUser_id(), item.getPrice(), 0, item.getOrder_no(), "5", "心理咨询");
            return payparm;
        }

        /**
         * Cancels without a user_id, sending only the token and order_no. A null user ends the
         * method without sending a request. The row position goes to BasePayCancelHttpCallBack.
         */
        private void doOrderCancel(int position) {
            MyConsultationBean.InfoBean item = getItem(position);
            UserBean userBean = UserBeanUtils.getUserBean(context, true);
            if (userBean == null) return;
            UserBean.DataBean.InfoBean userInfoBean = userBean.getData().getInfo();

            HttpX.post().params("service", "Consult.CancelOrder")
                    .params("token", userInfoBean.getToken())
                    .params("order_no", item.getOrder_no())
                    .tag(this).execute(new BasePayCancelHttpCallBack(position));
        }

    }
}
