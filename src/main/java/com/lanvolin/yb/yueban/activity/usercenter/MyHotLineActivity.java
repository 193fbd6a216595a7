/*
 * Lists the user's hotline companion orders in pages of eight, filtered by one of two server
 * statuses chosen from the current tab, and lets each row be paid, used, cancelled, refunded or
 * opened in detail. loadData posts a Ucenter.GetAttendList request and hands the shared list and
 * refresh views to a list callback. The inner adapter binds each CompanyBean row and routes taps
 * by the row's status string. Paying, using and viewing detail all build the same three intent
 * extras (detail, order and pay parameters) from the row, except that paying first fetches fresh
 * order info from the server. Cancel and refund requests pass the row position to their base
 * callbacks, and onCancelSuccessBeforeDoView writes a new status into the row at a given position.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.base.ActivityCommBase;
import cn.brisarex.http2.HttpX;
import cn.brisarex.utils.DateUtils;

import com.adorkable.iosdialog.IosAlertDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.hotline.HotLineDetailActivity;
import com.lanvolin.yb.yueban.activity.hotline.HotLineStep2Activity;
import com.lanvolin.yb.yueban.activity.hotline.HotLineStep3Activity;
import com.lanvolin.yb.yueban.activity.hotline.HotLineStep4Activity;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.base.BaseActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.HttpListCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.CompanyBean;
import com.lanvolin.yb.yueban.http.bean.HotLineDetailBean;
import com.lanvolin.yb.yueban.http.bean.HotLineListBean;
import com.lanvolin.yb.yueban.http.bean.HotLineOrderCreateBean;
import com.lanvolin.yb.yueban.http.bean.HotLineOrderInfo;
import com.lzy.okgo.request.PostRequest;

public class MyHotLineActivity extends BaseMyOrderBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的陪伴",0);
        nouse.setText("未使用");
        use.setText("已完成");
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // getUser is called with true; when it returns null, no request is sent and the list keeps
        // whatever it already shows.
        UserBean user = UserBeanUtils.getUser(this, true);
        if (user != null) {
            // Status is "1" only when currentType is 1, and any other tab value sends "2". The
            // page number comes from getListDataPage, and count fixes eight rows per page.
            PostRequest params = HttpX.post()
                    .params("service", "Ucenter.GetAttendList")
                    .params("token", user.getData().getInfo().getToken())
                    .params("user_id", user.getData().getInfo().getUser_id())
                    .params("status", currentType == 1?"1":"2")
                    .params("page", getListDataPage())
                    .params("count", 8);
            // The callback is given the list and refresh views along with the my-order empty
            // layout.
            params.execute(new HttpListCallBack<CompanyBean>(this, mList, mRrfresh){}
                    .setDefaultEmptyView(R.layout.default_myorder_empty_view));
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        BaseQuickAdapter adapter = super.getAdapter();
        // When the base has no adapter yet, a fresh CompanyAdapter bound to this activity is
        // returned; otherwise the existing one is reused. The cast in onCancelSuccessBeforeDoView
        // therefore expects that existing adapter to be a CompanyAdapter.
        if (adapter == null)
            return new CompanyAdapter(this);
        return adapter;
    }

    @Override
    public void onCancelSuccessBeforeDoView(int position, String newState) {
        CompanyAdapter adapter = (CompanyAdapter) getAdapter();
        CompanyBean.DataBean.ItemsBean item = adapter.getItem(position);
        // Only the row's status field changes here; nothing in this method redraws the row.
        item.setStatus(newState);
    }

    /**
     * Binds each order row to item_list_mycompany and handles both whole-row taps and taps on the
     * two bottom buttons, choosing the action from the row's status string.
     */
    public class CompanyAdapter extends BaseQuickAdapter<CompanyBean.DataBean.ItemsBean, BaseViewHolder> implements
            BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

        Activity context;

        public CompanyAdapter(Activity context) {
            super(R.layout.item_list_mycompany);
            this.context = context;
            setOnItemChildClickListener(this);
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyBean.DataBean.ItemsBean item) {
            helper.setText(R.id.item_mycompany_order_status, item.getStatusStr());

            final String status = item.getStatus();


            TextView tvPayTime = helper.getView(R.id.item_mycompany_pay_time);
            TextView tvOrderTime = helper.getView(R.id.item_mycompany_order_time);
            TextView tvCallTime = helper.getView(R.id.item_mycompany_call_time);

            // Rows are reused, so each view the status switch may change is given its default
            // visibility and text before the switch runs.
            tvCallTime.setVisibility(View.GONE);
            tvOrderTime.setText("下单时间："+ StringUtils.getYMDHMDate(item.getCreate_time()));
            tvPayTime.setText("支付时间："+StringUtils.getYMDHMDate(item.getPay_time()));

            // The button bar starts hidden and only statuses 1 and 2 show it again; without this
            // reset a reused row could keep buttons on a completed or cancelled order.
            helper.getView(R.id.item_coupon_bottom).setVisibility(View.GONE);

            tvPayTime.setVisibility(View.VISIBLE);
            // The call time is shown only when the server sent a non-empty value; status 5 later
            // reuses this same view for the refund time.
            tvCallTime.setVisibility(TextUtils.isEmpty(item.getCall_time())?View.GONE:View.VISIBLE);

            tvCallTime.setText("通话时间："+StringUtils.getYMDHMDate(item.getCall_time()));

            // A duration of "0" hides the total-call-time line. Any other value is parsed as a
            // long, and a non-numeric value is logged and formatted as 0.
            if (!item.getDuration().equals("0")) {
                TextView view = helper.getView(R.id.tv_total_time);
                view.setVisibility(View.VISIBLE);
                long time = 0;
                try {
                    time = Long.parseLong(item.getDuration());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                view.setText("累计通话时长:  "+ DateUtils.formatDateTime(time));
            }else{
                TextView view = helper.getView(R.id.tv_total_time);
                view.setVisibility(View.GONE);
            }

            // Statuses 0, 4 and 6 keep the defaults set above, and a status outside the listed
            // cases also falls through unchanged.
            switch (status) {
                // 0:全部  1:待支付  2:未使用  3： 已取消 4:已完成 5:已退款 6：未开始
                case "1":// 当状态为未付款时，可取消(去支付 / 取消订单 显示)
                    helper.getView(R.id.item_coupon_bottom).setVisibility(View.VISIBLE);
                    // 去支付暂时不用隐藏
                    helper.setText(R.id.item_coupon_touse, "立即支付");
                    helper.setText(R.id.item_coupon_cancle, "取消订单");
                    // An unpaid order has no pay time, so that line is hidden.
                    tvPayTime.setVisibility(View.GONE);
                    break;
                case "2": // 当状态为 待使用 时，可退款
                    helper.getView(R.id.item_coupon_bottom).setVisibility(View.VISIBLE);
                    helper.setText(R.id.item_coupon_cancle, getString(R.string.refund_price));
                    helper.setText(R.id.item_coupon_touse, "立即使用");

                    break;
                case "3":
                    // A cancelled order reuses the pay-time view to show its cancel time instead.
                    tvPayTime.setText("取消时间："+StringUtils.getYMDHMDate(item.getCancel_time()));
                    break;
                case "5":
                    // A refunded order reuses the call-time view for the refund time, replacing
                    // the visibility chosen from the call time above.
                    tvCallTime.setVisibility(TextUtils.isEmpty(item.getRefund_time())?View.GONE:View.VISIBLE);
                    tvCallTime.setText("退款时间："+ StringUtils.getYMDHMDate(item.getRefund_time()));
                    break;
                case "0":
                case "4":
                case "6":
                    break;
            }
            helper.setText(R.id.item_mycompany_order_num, "订单编号："+item.getOrder_no());
            helper.setText(R.id.item_mycompany_name, item.getName());
            helper.setText(R.id.item_mycompany_talk, item.getSign());
            // The price arrives as a string and is parsed to a double before formatting.
            helper.setText(R.id.item_mycompany_pay_money, StringUtils.getPriceOrder(Double.parseDouble(item.getPrice())));

            ImageView imageView = helper.getView(R.id.item_mycompany_user_img);
            // The avatar is loaded with the adapter's activity, and icon_user is shown if loading
            // fails.
            Glide.with(context)
                    .load(item.getPic())
                    .error(R.mipmap.icon_user)
                    .into(imageView);

            // Registering both buttons routes their taps to onItemChildClick rather than
            // onItemClick.
            helper.addOnClickListener(R.id.item_coupon_cancle);
            helper.addOnClickListener(R.id.item_coupon_touse);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            int id = view.getId();
            // The status is read at tap time and captured for the dialog, so confirming acts on
            // the status the row had when it was tapped.
            final String state = ((CompanyBean.DataBean.ItemsBean) getItem(position)).getStatus();
            if (id == R.id.item_coupon_cancle){
                // The cancel button also serves as the refund button. Confirming cancels a status
                // 1 order and refunds a status 2 order, other statuses do nothing, and the
                // negative button only dismisses the dialog.
                new IosAlertDialog(context).builder().setMsg("确定操作吗?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (state.equals("1")) // 待支付
                                    doCancel(position);
                                else if (state.equals("2")) // 待使用
                                    doPayBack(position);
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }else if (id == R.id.item_coupon_touse && state.equals("1")){
              // The use button pays when the status is 1 and opens the use screen when it is 2,
              // matching the labels convert gave it.
              goPay((CompanyBean.DataBean.ItemsBean)getItem(position));
            }else if (id == R.id.item_coupon_touse && state.equals("2")){
              goUse((CompanyBean.DataBean.ItemsBean)getItem(position));
            }
        }

      /**
       * Opens HotLineStep3Activity with detail, order and pay extras built from the row alone,
       * under the same extra keys as goPay2 and goOrderDetail.
       */
      private void goUse(CompanyBean.DataBean.ItemsBean item) {
        Intent intent = new Intent(context, HotLineStep3Activity.class);
        HotLineDetailBean.InfoBean detailInfo = getDetailInfo(item);
        HotLineOrderCreateBean.InfoBean  orderInfo = getOrderInfo(item);
        PayStep2Activity.PayParm payParm = getPayInfo(item);

        intent.putExtra(HotLineDetailActivity.ExtraHotLineDetail, detailInfo);
        intent.putExtra("orderBean",  orderInfo);
        intent.putExtra("payBean",  payParm);
        context.startActivity(intent);
      }


      // 退款
        private void doPayBack(int position) {
            // The user bean is used directly with no null check, so this method expects a stored
            // user.
            UserBean userBean = UserBeanUtils.getUserBean(MyHotLineActivity.this, false);

            UserBean.DataBean.InfoBean info = userBean.getData().getInfo();

            CompanyBean.DataBean.ItemsBean item = (CompanyBean.DataBean.ItemsBean) getItem(position);

            // The refund request carries type "4", the same type string both getPayInfo overloads
            // put into PayParm, and it is tagged with this adapter.
            PostRequest params = HttpX.post()
                    .params("service", "Pay.Refund")
                    .params("token", info.getToken())
                    .params("user_id", info.getUser_id())
                    .params("order_no", item.getOrder_no())
                    .params("type", "4")
                    .params("note", "陪伴热线退款")
                    .tag(this);
            // The callback is given the position of the row being refunded.
            params.execute(new BasePayBackHttpCallBack(position));
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            // Status 1 pays, 2 uses and 4 opens the completed-order detail, while 3 and 5 do
            // nothing. Every other status, including 0 and 6, is only logged.
            CompanyBean.DataBean.ItemsBean item = (CompanyBean.DataBean.ItemsBean) getItem(position);

            final String status = item.getStatus();
            
            if (status.equals("1")) // 待支付
               goPay(item);
            else if (status.equals("2")) // 待使用
                goUse(item);
            else if (status.equals("4")) // 已完成 进入详情
                goOrderDetail(item);
            else if (status.equals("5")) // 已退款
                ;
            else if (status.equals("3")) // 已取消
                ;
            else
                log("onItemClick() called with: status = [" + status + "]");
        }

        /**
         * Opens HotLineStep4Activity with the same three extras as goUse, plus the row's call time
         * under userTime.
         */
        private void goOrderDetail(CompanyBean.DataBean.ItemsBean item) {
            Intent intent = new Intent(context, HotLineStep4Activity.class);
            HotLineDetailBean.InfoBean detailInfo = getDetailInfo(item);
            HotLineOrderCreateBean.InfoBean orderInfo = getOrderInfo(item);
            PayStep2Activity.PayParm payInfo = getPayInfo(item);

            intent.putExtra(HotLineDetailActivity.ExtraHotLineDetail, detailInfo);
            intent.putExtra("orderBean", orderInfo);
            intent.putExtra("payBean", payInfo);
            intent.putExtra("userTime", item.getCall_time());  // 通话时间
            context.startActivity(intent);
        }

        @SuppressWarnings("unused")
        protected void goDetail(int position) {
            // The info uses the row's attend id as its id, whereas getDetailInfo uses the row id.
            CompanyBean.DataBean.ItemsBean item = (CompanyBean.DataBean.ItemsBean) getItem(position);

            HotLineListBean.InfoBean info = new HotLineListBean.InfoBean();
            info.setId(item.getAttend_id());
            info.setPic(item.getPic());
            info.setName(item.getName());

            Intent intent = new Intent(context, HotLineDetailActivity.class);
            intent.putExtra(HotLineDetailActivity.ExtraHotLineInfo, info);
            context.startActivity(intent);
        }


        /**
         * The pay parameters come from the server rather than the row: Attend.GetOrderInfo is
         * fetched with a progress indicator shown, and on success goPay2 opens the payment step.
         */
        private void goPay(final CompanyBean.DataBean.ItemsBean item) {

        // Declared final so the anonymous callback can capture it; inside this method it shadows
        // the adapter's context field.
        final BaseActivity context = MyHotLineActivity.this;

            UserBean bean = UserBeanUtils.getUserBean(context, false);
            UserBean.DataBean.InfoBean bean1 = bean.getData().getInfo();
            PostRequest params = HttpX.post()
                    .params("service", "Attend.GetOrderInfo")
                    .params("token", bean1.getToken())
                    .params("user_id", bean1.getUser_id())
                    .params("order_no", item.getOrder_no());
            params.execute(new HttpCallBack<HotLineOrderInfo>(MyHotLineActivity.this) {

                @Override
                protected void onSuccess(HotLineOrderInfo bean) {
                    goPay2(bean, item, context);
                }
            }.setShowProgress(true));

        }

        /**
         * The detail and order extras come from the cached row, while payBean is built from the
         * server's order info.
         */
        private void goPay2(HotLineOrderInfo bean, CompanyBean.DataBean.ItemsBean item1, BaseActivity context) {
            HotLineDetailBean.InfoBean detailInfo = getDetailInfo(item1);

            HotLineOrderCreateBean.InfoBean orderCreateInfo = getOrderInfo(item1);

            Intent intent = new Intent(context, HotLineStep2Activity.class);
            intent.putExtra(HotLineDetailActivity.ExtraHotLineDetail, detailInfo);
            intent.putExtra("orderBean", orderCreateInfo);

            HotLineOrderInfo.InfoBean info1 = bean.getData().getInfo();
            intent.putExtra("payBean", getPayInfo(info1));

            context.startActivity(intent);
        }


      @NonNull
      private HotLineDetailBean.InfoBean getDetailInfo(CompanyBean.DataBean.ItemsBean item1) {
        HotLineDetailBean.InfoBean detailInfo = new HotLineDetailBean.InfoBean();

        detailInfo.setId(item1.getId());
        detailInfo.setPrice(Float.parseFloat(item1.getPrice()));
        detailInfo.setPic(item1.getPic());
        detailInfo.setName(item1.getName());
        detailInfo.setSign(item1.getSign());
        return detailInfo;
      }

      @NonNull
      private HotLineOrderCreateBean.InfoBean getOrderInfo(CompanyBean.DataBean.ItemsBean item1) {
        HotLineOrderCreateBean.InfoBean orderCreateInfo = new HotLineOrderCreateBean.InfoBean();
        orderCreateInfo.setOrder_no(item1.getOrder_no());
        orderCreateInfo.setCreate_time(item1.getCreate_time());
        // The row's pay_time is stored as the order's last_pay_time.
        orderCreateInfo.setLast_pay_time(item1.getPay_time());
        return orderCreateInfo;
      }

      private void doCancel(int position) {
            CompanyBean.DataBean.ItemsBean item = (CompanyBean.DataBean.ItemsBean) getItem(position);
            // getUserBean is called with true, and the request is skipped entirely when no user
            // comes back; only the token and order number are sent.
            UserBean userBean = UserBeanUtils.getUserBean((ActivityCommBase) context, true);
            if (userBean != null) {
                UserBean.DataBean.InfoBean userInfoBean = userBean.getData().getInfo();
                PostRequest params = HttpX.post()
                        .params("service", "Attend.CancelOrder")
                        .params("token", userInfoBean.getToken())
                        .params("order_no", item.getOrder_no())
                        .tag(this);
                // The cancel callback receives the row position.
                params.execute(new BasePayCancelHttpCallBack(position));
            }
        }

        /**
         * Builds pay parameters from the server order info (its price and order number) plus the
         * current token and user id, followed by 0f, "4" and a fixed label.
         */
        private PayStep2Activity.PayParm getPayInfo(HotLineOrderInfo.InfoBean info1) {
            UserBean userBean = UserBeanUtils.getUserBean((ActivityCommBase) context, false);

            PayStep2Activity.PayParm payparm = new PayStep2Activity.PayParm(userBean.getData().getInfo().getToken(), userBean.getData().getInfo().getUser_id(), info1.getPrice(), 0f, info1.getOrder_no(), "4", "陪伴");
            return payparm;
        }

      /**
       * Matches the other overload, but reads from the cached row and parses its price string as a
       * float.
       */
      private PayStep2Activity.PayParm getPayInfo(CompanyBean.DataBean.ItemsBean item1) {
        UserBean userBean = UserBeanUtils.getUserBean((ActivityCommBase) context, false);
        PayStep2Activity.PayParm payparm = new PayStep2Activity.PayParm(userBean.getData().getInfo().getToken(), userBean.getData().getInfo().getUser_id(), Float.parseFloat(item1.getPrice()), 0f, item1.getOrder_no(), "4", "陪伴");
        return payparm;
      }
    }
}
