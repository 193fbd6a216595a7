/*
 * Lists the signed-in user's offline shop bookings page by page, and turns each row into a route
 * to payment, use, refund, cancellation or order detail. loadData posts Ucenter.GetShopList with
 * the user's token and id, a status filter taken from currentType, and the page number. A list
 * callback fills mList and the refresh view, and shows an empty layout when nothing comes back.
 * The inner adapter draws each row from its status string and answers row and button taps in one
 * of two ways: it opens a screen fed with beans built locally from the row's fields, or it posts
 * Shop.CancelOrder, Pay.Refund or Shop.GetOrderInfo. Only payment fetches order data from the
 * server before opening its screen.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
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
import com.lanvolin.yb.yueban.activity.cityshop.CityShopDetail;
import com.lanvolin.yb.yueban.activity.cityshop.CityShopStep2;
import com.lanvolin.yb.yueban.activity.cityshop.CityShopStep3;
import com.lanvolin.yb.yueban.activity.cityshop.CityShopStep4;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.CityShopCourseListBean;
import com.lanvolin.yb.yueban.http.bean.CityShopDetailBean;
import com.lanvolin.yb.yueban.http.bean.CityShopListBean;
import com.lanvolin.yb.yueban.http.bean.CityShopOrderCreateBean;
import com.lanvolin.yb.yueban.http.bean.CityShopOrderDetailBean;
import com.lanvolin.yb.yueban.http.bean.MyMagicBean;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

/**
 * 我的线下预约
 */
public class MyCityShopActivity extends BaseMyOrderBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的线下预约", 0);
    }

    @Override
    protected void loadData(boolean b) {
        super.loadData(b);
        // The second argument is true, and the result can be null; returning here sends no
        // request, so the list stays as it was.
        UserBean userBean = UserBeanUtils.getUser(this, true);
        if (userBean == null) {
            return;
        }
        if (userBean == null) {
            return;
        }
        // The status filter has only two values: currentType 1 sends "1", and any other value,
        // e.g. 0 or 2, sends "2". Each page asks for 8 rows, and the page number comes from the
        // base class.
        HttpX.post().params("service", "Ucenter.GetShopList")
                .params("token", userBean.getData().getInfo().getToken())
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .params("status", currentType == 1 ? "1" : "2")
                .params("page", getListDataPage())
                .params("count", 8)
                .execute(new HttpListCallBack<MyMagicBean>(this, mList, mRrfresh) {
                }.setDefaultEmptyView(R.layout.default_myorder_empty_view));

    }

    @Override
    public void onCancelSuccessBeforeDoView(int position, String newState) {
        // The row's status is changed in place and the row is not refetched, so the next convert
        // call for that position draws it with the new state, e.g. "1" becoming whatever cancel
        // reports.
        MagicAdapter adapter = (MagicAdapter) getAdapter();
        adapter.getItem(position).setStatus(newState);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Falls back to a fresh, empty MagicAdapter whenever the base class holds none. Each call
        // in that state builds a new instance, so callers should not rely on getting the same
        // object twice.
        BaseQuickAdapter adapter = super.getAdapter();
        return adapter == null ? new MagicAdapter(this) : adapter;
    }

    /**
     * Renders booking rows and is its own row-click and button-click listener. The status string
     * decides both what a row shows and what a tap does.
     */
    public class MagicAdapter extends BaseQuickAdapter<MyMagicBean.DataBean.ItemsBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
        /**
         * The owning activity, used for image loading, intents, dialogs, string resources and user
         * lookups.
         */
        MyCityShopActivity context;

        public MagicAdapter(MyCityShopActivity context) {
            // Starts with an empty list; rows are added after construction.
            super(R.layout.item_list_mymagic, new ArrayList<MyMagicBean.DataBean.ItemsBean>());
            this.context = context;
            // Load-more is on, and both listeners are bound to this adapter, so every tap ends in
            // onItemClick or onItemChildClick below.
            setEnableLoadMore(true);
            setStartUpFetchPosition(0);
            setOnItemClickListener(this);
            setOnItemChildClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyMagicBean.DataBean.ItemsBean item) {

            // The price goes through StringUtils before display, and the status label is the
            // server's own text, not one mapped from the code.
            helper.setText(R.id.item_mymagic_pay_money, StringUtils.getPriceOrder(item.getPrice()));
            ImageView imageView = helper.getView(R.id.item_mymagic_user_img);
            Glide.with(context).load(item.getPic())
                    .placeholder(R.mipmap.icon_user)
                    .dontAnimate()
                    .into(imageView);
            helper.setText(R.id.item_mymagic_order_status, item.getStatusStr());
            helper.setText(R.id.item_mymagic_order_num, "订单编号:" + item.getOrder_no());

            helper.setText(R.id.item_mymagic_date, StringUtils.getMdW(item.getDate()));
            // Shows the slot as start-end, each end formatted by getHM.
            helper.setText(R.id.item_mymagic_time, StringUtils.getHM(item.getStart_time()) + "-" + StringUtils.getHM(item.getEnd_time()));
            helper.setText(R.id.item_mymagic_name, item.getShop_name());
            helper.setText(R.id.item_mymagic_talk, item.getCourse_name());


            // Rows are recycled, so the action bar is hidden and the time lines shown first; only
            // statuses 1 and 2 show the bar again, and each status hides the lines it does not use.
            helper.getView(R.id.item_mymagic_bottom).setVisibility(View.GONE);
            helper.getView(R.id.item_mymagic_pay_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_mymagic_refuse_time).setVisibility(View.VISIBLE);
            // The status must not be null, since equals is called on it. Each branch labels the
            // same two time lines differently, e.g. the second line reads as pay time for "0" but
            // as cancel time for "3".
            if (item.getStatus().equals("0")) {
                helper.setText(R.id.item_mymagic_order_time, "下单时间:" + StringUtils.getYMDHMDate(item.getCreate_time()));
                helper.setText(R.id.item_mymagic_pay_time, "支付时间:" + StringUtils.getYMDHMDate(item.getPay_time()));
                helper.getView(R.id.item_mymagic_refuse_time).setVisibility(View.GONE);
                helper.getView(R.id.item_mymagic_check_time).setVisibility(View.GONE);

            } else if (item.getStatus().equals("1")) {
                helper.setText(R.id.item_mymagic_order_time, "下单时间:" + StringUtils.getYMDHMDate(item.getCreate_time()));
                helper.getView(R.id.item_mymagic_bottom).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_mymagic_canclenum, "取消订单");
                helper.setText(R.id.item_mymagic_cancle, "立即支付");
                helper.getView(R.id.item_mymagic_pay_time).setVisibility(View.GONE);
                helper.getView(R.id.item_mymagic_refuse_time).setVisibility(View.GONE);
                helper.getView(R.id.item_mymagic_check_time).setVisibility(View.GONE);

            } else if (item.getStatus().equals("2")) {
                helper.getView(R.id.item_mymagic_bottom).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_mymagic_canclenum, context.getString(R.string.refund_price));
                helper.setText(R.id.item_mymagic_cancle, "立即使用");
                helper.getView(R.id.item_mymagic_refuse_time).setVisibility(View.GONE);
                helper.getView(R.id.item_mymagic_check_time).setVisibility(View.GONE);

            } else if (item.getStatus().equals("3")) {
                helper.setText(R.id.item_mymagic_order_time, "下单时间:" + StringUtils.getYMDHMDate(item.getCreate_time()));
                helper.setText(R.id.item_mymagic_pay_time, "取消时间:" + StringUtils.getYMDHMDate(item.getCancel_time()));
                helper.getView(R.id.item_mymagic_refuse_time).setVisibility(View.GONE);
                helper.getView(R.id.item_mymagic_check_time).setVisibility(View.GONE);

            } else if (item.getStatus().equals("4")) {
                helper.setText(R.id.item_mymagic_order_time, "下单时间:" + StringUtils.getYMDHMDate(item.getCreate_time()));
                helper.setText(R.id.item_mymagic_pay_time, "支付时间:" + StringUtils.getYMDHMDate(item.getPay_time()));
                helper.setText(R.id.item_mymagic_refuse_time, "验证时间:" + StringUtils.getYMDHMDate(item.getPay_time()));
                helper.getView(R.id.item_mymagic_check_time).setVisibility(View.GONE);

            } else if (item.getStatus().equals("5")) {
                helper.setText(R.id.item_mymagic_order_time, "下单时间:" + StringUtils.getYMDHMDate(item.getCreate_time()));
                helper.setText(R.id.item_mymagic_pay_time, "退款时间:" + StringUtils.getYMDHMDate(item.getRefund_time()));
                helper.getView(R.id.item_mymagic_refuse_time).setVisibility(View.GONE);
                helper.getView(R.id.item_mymagic_check_time).setVisibility(View.GONE);

            } else if (item.getStatus().equals("6")) {
                helper.setText(R.id.item_mymagic_order_time, "下单时间:" + StringUtils.getYMDHMDate(item.getCreate_time()));
                helper.setText(R.id.item_mymagic_pay_time, "支付时间:" + StringUtils.getYMDHMDate(item.getPay_time()));

                helper.getView(R.id.item_mymagic_refuse_time).setVisibility(View.GONE);
                helper.getView(R.id.item_mymagic_check_time).setVisibility(View.GONE);
            }
            // Registers both buttons on every bind so that onItemChildClick receives their taps.
            // The action bar is only visible for statuses 1 and 2.
            helper.addOnClickListener(R.id.item_mymagic_canclenum);
            helper.addOnClickListener(R.id.item_mymagic_cancle);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            log("onItemClick() called with: adapter = [" + adapter + "], view = [" + view + "], position = [" + position + "]");
            // A row tap picks its target by status: "1" pays, "2" and "6" open the use screen, "4"
            // opens order detail, and any other status is only logged.
            String state = getItem(position).getStatus();
            if (state.equals("1")) {
                doPay(getItem(position));
            } else if (state.equals("2") || state.equals("6")) {
                goUse(getItem(position));
            } else if (state.equals("4")) {
                goOrderDetail(position);
            } else {
                log("onItemClick() called with: state = [" + state + "]");
            }
        }

        /**
         * Opens CityShopStep4 with order, shop and course beans rebuilt from the row, the same
         * extras goOrderDetail sends.
         */
        private void goCancel(int position) {
            MyMagicBean.DataBean.ItemsBean item = getItem(position);
            Intent intent = new Intent(context, CityShopStep4.class);
            intent.putExtra("orderBean", getOrderInfo(item));
            intent.putExtra("detailinfo", getShopDetailInfo(item));
            intent.putExtra("coureseInfo", getCourseListInfo(item));
            context.startActivity(intent);
        }

        /**
         * Used for status "4". The extras are built from the row only, so fields the row lacks
         * stay at their bean defaults.
         */
        private void goOrderDetail(int position) {
            MyMagicBean.DataBean.ItemsBean item = getItem(position);
            Intent intent = new Intent(context, CityShopStep4.class);
            intent.putExtra("orderBean", getOrderInfo(item));
            intent.putExtra("detailinfo", getShopDetailInfo(item));
            intent.putExtra("coureseInfo", getCourseListInfo(item));
            context.startActivity(intent);
        }

        /**
         * startActivity here resolves to the outer activity, because the adapter is not a Context.
         */
        protected void goDetail(int position) {
            MyMagicBean.DataBean.ItemsBean item = getItem(position);
            CityShopListBean.InfoBean infoBean = getShopListInfo(item);
            Intent intent = new Intent(context, CityShopDetail.class);
            intent.putExtra("info", infoBean);
            startActivity(intent);
        }

        /**
         * Only id, name and picture are copied, so the detail screen gets a partial bean.
         */
        @NonNull
        private CityShopListBean.InfoBean getShopListInfo(MyMagicBean.DataBean.ItemsBean item) {
            CityShopListBean.InfoBean infoBean = new CityShopListBean.InfoBean();
            infoBean.setId(item.getShop_id());
            infoBean.setName(item.getShop_name());
            infoBean.setPic(item.getPic());
            return infoBean;
        }

        private void log(String str) {
            // The tag is the adapter's simple class name, MagicAdapter.
            Log.d(getClass().getSimpleName(), str);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
            int id = view.getId();
            // The status is read once and captured as final, so the dialog's button acts on the
            // state the row had when it was tapped.
            final String state = getItem(position).getStatus();
            // The left button always asks for confirmation first. After confirming, status "1"
            // cancels and "2" requests a refund; other statuses do nothing.
            if (id == R.id.item_mymagic_canclenum) {
                new IosAlertDialog(context).builder()
                        .setMsg("确定操作吗?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (state.equals("1")) {
                                    doCancel(position);
                                } else if (state.equals("2")) {
                                    dpPayBack(position);
                                }
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();

            } else if (id == R.id.item_mymagic_cancle && state.equals("1")) {
                doPay(getItem(position));
            } else if (id == R.id.item_mymagic_cancle && state.equals("2")) {
                goUse(getItem(position));
            }
        }

        /**
         * Reached only from the confirm dialog for status "2". getUserBean with false is not
         * null-checked, so a signed-in user is assumed.
         */
        private void dpPayBack(int position) {
            UserBean userBean = UserBeanUtils.getUserBean(context, false);
            UserBean.DataBean.InfoBean infoBean = userBean.getData().getInfo();

            MyMagicBean.DataBean.ItemsBean item = getItem(position);
            // Sends type "6", the same type the pay parameters use. Tagging with the adapter ties
            // the request to it, and the callback is given the row position.
            HttpX.post().params("service", "Pay.Refund")
                    .params("token", infoBean.getToken())
                    .params("user_id", infoBean.getUser_id())
                    .params("order_no", item.getOrder_no())
                    .params("type", "6")
                    .params("note", "卖乐家退款")
                    .tag(this)
                    .execute(new BasePayBackHttpCallBack(position));
        }

        private void goUse(MyMagicBean.DataBean.ItemsBean item) {
            // Opens CityShopStep3 with shop, order, course and pay beans all built from the row,
            // plus its price.
            Intent intent = new Intent(context, CityShopStep3.class);
            intent.putExtra("detailinfo", getShopDetailInfo(item));
            intent.putExtra("orderBean", getOrderInfo(item));
            intent.putExtra("coureseInfo", getCourseListInfo(item));
            intent.putExtra("payBean", getPayInfo(item));
            intent.putExtra("priceFloat", item.getPrice());
            // parseInt turns "2" into 2 and "6" into 6; a non-numeric status would throw
            // NumberFormatException.
            intent.putExtra("type", Integer.parseInt(item.getStatus())); // CityShopStep3 reads it with getIntExtra
            context.startActivity(intent);
        }

        /**
         * Holds the same three fields as getShopListInfo, but in the bean type the step screens
         * read under "detailinfo".
         */
        private CityShopDetailBean.InfoBean getShopDetailInfo(MyMagicBean.DataBean.ItemsBean item) {
            CityShopDetailBean.InfoBean infoBean = new CityShopDetailBean.InfoBean();
            infoBean.setId(item.getShop_id());
            infoBean.setName(item.getShop_name());
            infoBean.setPic(item.getPic());
            return infoBean;
        }

        /**
         * Asks the server for the current order before paying, with a progress indicator. Only a
         * successful response goes on to goPay; on failure no screen opens.
         */
        private void doPay(final MyMagicBean.DataBean.ItemsBean item) {
            UserBean userBean = UserBeanUtils.getUserBean(context, false);
            UserBean.DataBean.InfoBean infoBean = userBean.getData().getInfo();
            HttpX.post().params("service", "Shop.GetOrderInfo")
                    .params("token", infoBean.getToken())
                    .params("user_id", infoBean.getUser_id())
                    .params("order_no", item.getOrder_no())
                    .execute(new HttpCallBack<CityShopOrderDetailBean>(MyCityShopActivity.this) {
                        @Override
                        protected void onSuccess(CityShopOrderDetailBean bean) {
                            goPay(bean, item, MyCityShopActivity.this);
                        }
                    }.setShowProgress(true));

        }

        /**
         * The pay bean's price comes from the server response, while "priceFloat" and the course
         * bean still take the row's price. The intent uses the adapter's context field.
         */
        private void goPay(CityShopOrderDetailBean bean, MyMagicBean.DataBean.ItemsBean item, BaseActivity context) {
            CityShopCourseListBean.InfoBean courseInfoBean = getCourseListInfo(item);
            CityShopOrderCreateBean.InfoBean orderInfoBean = getOrderInfo(item);
            Intent intent = new Intent(this.context, CityShopStep2.class);
            intent.putExtra("coureseInfo", courseInfoBean);
            intent.putExtra("payBean", getPayInfo(bean.getData().getInfo()));
            intent.putExtra("priceFloat", item.getPrice());
            intent.putExtra("orderBean", orderInfoBean);
            CityShopDetailBean.InfoBean shopDetailInfo = getShopDetailInfo(item);
            intent.putExtra("detailinfo", shopDetailInfo);
            startActivity(intent);
        }

        /**
         * Builds pay parameters from server order info: the stored user's token and id, the server
         * price, 0f, the order number and type "6".
         */
        private PayStep2Activity.PayParm getPayInfo(CityShopOrderDetailBean.InfoBean item) {
            UserBean userBean = UserBeanUtils.getUserBean(context, false);
            PayStep2Activity.PayParm payParm = new PayStep2Activity.PayParm(userBean.getData().getInfo().getToken(), userBean.getData().getInfo().getUser_id(), item.getPrice(), 0f, item.getOrder_no(), "6", "卖乐盟");
            return payParm;
        }

        /**
         * Carries the order number and last pay time, and is sent under "orderBean" to steps 2, 3
         * and 4.
         */
        @NonNull
        private CityShopOrderCreateBean.InfoBean getOrderInfo(MyMagicBean.DataBean.ItemsBean item) {
            CityShopOrderCreateBean.InfoBean orderInfoBean = new CityShopOrderCreateBean.InfoBean();
            orderInfoBean.setOrder_no(item.getOrder_no());
            orderInfoBean.setLast_pay_time(item.getLast_pay_time());
            return orderInfoBean;
        }

        /**
         * Rebuilds the course view (name, price, date, slot and shop name) from the flat row
         * fields.
         */
        @NonNull
        private CityShopCourseListBean.InfoBean getCourseListInfo(MyMagicBean.DataBean.ItemsBean item) {
            CityShopCourseListBean.InfoBean courseInfoBean = new CityShopCourseListBean.InfoBean();
            courseInfoBean.setName(item.getCourse_name());
            courseInfoBean.setPrice(item.getPrice());
            courseInfoBean.setDate(item.getDate());
            courseInfoBean.setStart_time(item.getStart_time());
            courseInfoBean.setEnd_time(item.getEnd_time());
            courseInfoBean.setShop_name(item.getShop_name());
            return courseInfoBean;
        }

        /**
         * The row-based counterpart, used by goUse; it matches the other overload except that the
         * price and order number come from the row.
         */
        private PayStep2Activity.PayParm getPayInfo(MyMagicBean.DataBean.ItemsBean item) {
            UserBean userBean = UserBeanUtils.getUserBean(context, false);
            PayStep2Activity.PayParm payParm = new PayStep2Activity.PayParm(userBean.getData().getInfo().getToken(), userBean.getData().getInfo().getUser_id(), item.getPrice(), 0f, item.getOrder_no(), "6", "麦乐盟");
            return payParm;
        }

        /**
         * Reached only from the confirm dialog for status "1". Unlike the other requests, it
         * checks the user for null and sends no user_id, only the token. The callback is given the
         * row position.
         */
        private void doCancel(int position) {
            MyMagicBean.DataBean.ItemsBean item = getItem(position);
            UserBean userBean = UserBeanUtils.getUserBean(context, true);
            if (userBean != null) {
                UserBean.DataBean.InfoBean infoBean = userBean.getData().getInfo();
                HttpX.post().params("service", "Shop.CancelOrder")
                        .params("token", infoBean.getToken())
                        .params("order_no", item.getOrder_no())
                        .tag(this)
                        .execute(new BasePayCancelHttpCallBack(position));
            }
        }
    }
}
