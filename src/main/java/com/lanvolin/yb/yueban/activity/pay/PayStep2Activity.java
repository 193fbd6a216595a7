/*
 * Runs the second payment step for an order passed in as a PayParm Intent extra. It shows the
 * amount due and loads the user's balance, then lets the user pay from balance, through WeChat or
 * through Alipay, or cancel. Balance payment goes through a confirm dialog and a server call whose
 * success dialog ends in onPaySuccess(int). WeChat and Alipay first fetch order data from the
 * server and then hand it to their SDKs; the Alipay result comes back from a worker thread through
 * mHandler. The outcome is broadcast on EventBus as PaySuccessBus (type 1 after paying, 2 after
 * leaving or cancelling), and this activity finishes on either one because it subscribes itself
 * between onCreate and onDestroy.
 */
package com.lanvolin.yb.yueban.activity.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.adorkable.iosdialog.IosAlertDialog;
import com.alipay.sdk.app.PayTask;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.AlipayBean;
import com.lanvolin.yb.yueban.http.bean.GetUserInfoBean;
import com.lanvolin.yb.yueban.http.bean.SimpleBaseBean;
import com.lanvolin.yb.yueban.http.bean.WxPayBean;
import com.lanvolin.yb.yueban.view.CircleImageView;
import com.lanvolin.yb.yueban.view.StepLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayStep2Activity extends BaseHeadActivity {


    @BindView(R.id.hotline_item_iv)
    protected CircleImageView userInfoIv;
    @BindView(R.id.hotline_item_name)
    protected TextView userInfoName;
    @BindView(R.id.hotline_item_desc)
    protected TextView huserInfoDesc;
    @BindView(R.id.hotline_step1_price)
    protected TextView hotlineStep1Price;
    @BindView(R.id.hotline_step2_remaining_balance)
    protected TextView hotlineStep2RemainingBalance;
    @BindView(R.id.hotline_step2_pay_endtime)
    protected TextView hotlineStep2PayEndtime;
    @BindView(R.id.hotline_item_date)
    protected TextView userInfoData;
    @BindView(R.id.pay_steplayout)
    protected StepLayout stepLayout;
    @BindView(R.id.classroom_pay_order_no)
    protected TextView orderNo;

    /**
     * Pending action that onLoginUserBean resumes: 1 retries the order cancel, 2 retries a balance
     * payment, and other values do nothing there. In this class only onCancelOrder() sets it, to
     * 1, when no logged-in user is found.
     */
    protected int loginFor;

    /**
     * Intent key under which the caller puts the PayParm; initView and doPay both read it back.
     */
    public static final String ExtraPayBean = "payBean";

    /**
     * Message.what tag that marks an Alipay result map posted to mHandler.
     */
    private static final  int SDK_PAY_FLAG = 666;


    /**
     * Pay type codes passed to doPay; on the balance path the chosen code travels through
     * Pay2CallBack to onPaySuccess(int).
     */
    public final static int PayTypeBalance = 1;

    public final static int PayTypeAlipay = 2;

    public final static int PayTypeWeixin = 3;

    /**
     * WeChat SDK handle created in onCreate from APP_ID; PayCallBack sends the payment request
     * through it.
     */
    private IWXAPI api;

    /**
     * The same id goes to WXAPIFactory and into every PayReq built in PayCallBack.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Latest user info from User.GetUserInfo. It stays null until loadData's request succeeds, and
     * doPay refuses to pay while it is null.
     */
    private GetUserInfoBean.BaseDataBean.InfoBean userInfoBean;

    public static final String ExtraOrderBean = "orderBean";

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    // Each entry whose value equals "9000" posts one ThirdPartyPaySuccessBus,
                    // which onPaySuccessThirdPart turns into the success dialog. A map with no
                    // such value posts nothing, so the page stays open.
                    for (Iterator<Map.Entry<String, String>> it = payResult.entrySet().iterator(); it.hasNext();) {
                        Map.Entry<String, String> entry = it.next();
                        if (entry.getValue().equals("9000")) {
                            EventBus.getDefault().post(new ThirdPartyPaySuccessBus().setPayMethod(1));
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_step2);
        // Binding must come before initView, which writes to hotlineStep1Price.
        ButterKnife.bind(this);
        initView();
        setTitle("支付",0);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // Registering here and unregistering in onDestroy keeps the @Subscribe methods receiving
        // events for the activity's whole life.
        EventBus.getDefault().register(this);
    }

    protected void initView() {
        // Shows the amount due as fee minus discount_fee. For example, fee 100 and discount_fee 20
        // display as 80 through StringUtils.getPriceOrder.
        PayParm payparm = getIntent().getParcelableExtra(ExtraPayBean);
        float price = payparm.getFee()-payparm.getDiscount_fee();
        hotlineStep1Price.setText(StringUtils.getPriceOrder(price));
    }

    @Override
    public void close() {
        // Replaces the close action with a confirm dialog. The positive button only dismisses it,
        // so the user stays on the page. The negative button posts PaySuccessBus type 2 and then
        // closes.
        new IosAlertDialog(this).builder().setMsg(getString(R.string.pay_dialog))
                .setPositiveButton("继续支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setNegativeButton("离开", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 also reaches this activity's own onPaySuccess(PaySuccessBus) subscriber,
                // which calls finish().
                EventBus.getDefault().post(new PaySuccessBus().setType(2));
                // PayStep2Activity.super calls the base close() and skips this override, so the
                // dialog does not open again.
                PayStep2Activity.super.close();
            }
        }).show();

    }

    @Override
    protected void onLoginUserBean(UserBean userBean) {
        super.onLoginUserBean(userBean);
        if (loginFor == 1) {
            onCancelOrder();
        } else if (loginFor == 2) {
            // 1 is PayTypeBalance.
            doPay(1);
        }
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        if (!_hasLoadData) {
            UserBean bean = UserBeanUtils.getUser(this, true);
            if (bean != null) {
                UserBean.DataBean.InfoBean infoBean = bean.getData().getInfo();
                HttpX.<GetUserInfoBean>post().params("service", "User.GetUserInfo")
                        .params("user_id", infoBean.getUser_id())
                        .params("token", infoBean.getToken())
                        .execute(new HttpCallBack<GetUserInfoBean>(this) {
                            @Override
                            protected void onSuccess(GetUserInfoBean bean) {

                                // Stores the info that doPay's balance check reads and shows the
                                // balance, then lets subclasses react through onLoadUserInfo.
                                userInfoBean = bean.getData().getInfo();
                                hotlineStep2RemainingBalance.setText(StringUtils.getBalance(userInfoBean.getMoney()));
                                onLoadUserInfo(userInfoBean);
                            }
                        }.setShowProgress(true));
            }
        }
    }

    /**
     * Hook for subclasses, called after user info loads; empty here.
     */
    protected void onLoadUserInfo(GetUserInfoBean.BaseDataBean.InfoBean userInfoBean){

    }

    /**
     * With no logged-in user, sets loginFor to 1 so that onLoginUserBean retries the cancel.
     * Otherwise it passes the user info to the overridable onCancelOrder.
     */
    private final void onCancelOrder() {
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean == null) {
            loginFor = 1;
        } else {
            onCancelOrder(userBean.getData().getInfo());
        }
    }

    /**
     * Shared entry for all three pay buttons. It needs both the PayParm extra and the loaded
     * userInfoBean; if either is missing it stops with a toast and sends no request.
     */
    private void doPay(int payType){
        PayParm payParm = getIntent().getParcelableExtra(ExtraPayBean);
        if (payParm == null) {
            toast("参数出错");
            return;
        }
        if (userInfoBean == null) {
            toast("数据加载中,请稍后重试");
            return;
        }
        if(payType == PayTypeBalance){
            //余额
            // compared with the amount due (after the coupon), as the server charges it
            if (userInfoBean.getMoney() >= payParm.getFee() - payParm.getDiscount_fee()) {
                doPayBalance(payParm, payType);
            }else{
                toast("余额不足");
                return;
            }
        }else if (payType == PayTypeWeixin) {
            //微信
            PayWeiXin(payParm);

        }else if (payType == PayTypeAlipay) {
            // 支付宝
            aliPay(payParm);
        }
    }

    /**
     * Hook for subclasses to perform the cancel. Here it only logs, so cancelling has no server
     * effect unless overridden.
     */
    protected void onCancelOrder(UserBean.DataBean.InfoBean userInfoBean) {
        log("onCancelOrder() called");
    }

    /**
     * Asks for confirmation first. Only the positive button calls doPayBalanceHttp; cancel just
     * dismisses.
     */
    public void doPayBalance(PayParm payParm, int payType) {
        final float discountPrice = payParm.getFee()-payParm.getDiscount_fee();
        new IosAlertDialog(PayStep2Activity.this).builder().setMsg("确认要使用余额支付吗?")
                .setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        doPayBalanceHttp(payParm, payType);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {}
                }).show();
    }

    /**
     * Requests WeChat pay data from Pay.UnifiedOrder for the order number and type, and
     * PayCallBack then launches the SDK. With no logged-in user nothing is sent and no message is
     * shown.
     */
    private void PayWeiXin(PayParm payParm) {
        // 获取用户信息
        UserBean userBean = UserBeanUtils.getUserBean(PayStep2Activity.this, true);
        if(userBean != null){
            HttpX.<WxPayBean>post().params("service", "Pay.UnifiedOrder")
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("user_id", "" + userBean.getData().getInfo().getUser_id())
                    .params("type", "" + payParm.getType())
                    .params("out_trade_no", payParm.getOrder_no())
                    .execute(new PayCallBack());
        }
    }

    /**
     * Requests the Alipay order info from Pay.AlipayTradeAppPay, and AlipayCallBack runs the SDK
     * with it. Unlike the WeChat request, no type is sent. With no logged-in user nothing happens.
     */
    private void aliPay(PayParm payparm) {
        // 获取用户信息
        UserBean userBean = UserBeanUtils.getUserBean(PayStep2Activity.this, true);
        if(userBean != null){
            //订单号
            String orderNo = payparm.getOrder_no();
            //用户token
            String token =  userBean.getData().getInfo().getToken();
            //用户id
            String userId = userBean.getData().getInfo().getUser_id();
            HttpX.<AlipayBean>post().params("service", "Pay.AlipayTradeAppPay")
                    .params("token", token)
                    .params("user_id", "" + userId)
                    .params("out_trade_no", orderNo)
                    .execute(new AlipayCallBack());
        }
    }

    /**
     * 余额支付的Http
     */
    protected void doPayBalanceHttp(final PayParm payParm, final int payType) {
        UserBean userBean = UserBeanUtils.getUserBean(PayStep2Activity.this, true);
        if(userBean != null){
            //用户token
            String token =  userBean.getData().getInfo().getToken();
            //用户id
            String userId = userBean.getData().getInfo().getUser_id();
            // Server-side balance payment for order_no. A progress indicator shows while waiting,
            // and Pay2CallBack shows the success dialog.
            HttpX.<SimpleBaseBean>post().params("service", "Pay.Yue")
                    .params("token", token)
                    .params("user_id", userId)
                    .params("order_no", payParm.getOrder_no())
                    .params("type", payParm.getType())
                    .params("note", payParm.getNote())
                    .tag(this).execute(new Pay2CallBack(payType).setShowProgress(true));
        }
    }

    /**
     * Null or empty pay_time hides the deadline line; otherwise the line shows the deadline text.
     * Visibility is not set back here once hidden.
     */
    public void setPayEndTime(String pay_time) {
        if (TextUtils.isEmpty(pay_time)) {
            hotlineStep2PayEndtime.setVisibility(View.GONE);
        } else {
            hotlineStep2PayEndtime.setText("订单创建成功,请在" + pay_time + "前完成支付");
        }
    }


    /**
     * Cancel and help buttons. Help opens the dialer with the number filled in but does not place
     * the call.
     */
    @OnClick({R.id.hotline_step2_order_cancel, R.id.hotline_step2_order_unknow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hotline_step2_order_cancel:
                onCancelOrder();
                break;
            case R.id.hotline_step2_order_unknow:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000"));
                startActivity(intent);
                break;
        }
    }

    /**
     * Maps each pay button to its PayType code for doPay.
     */
    @OnClick({R.id.hotline_step2_pay_remaining_balance, R.id.hotline_step2_pay_wx, R.id.hotline_step2_pay_zfb})
    public void onPayViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hotline_step2_pay_remaining_balance:
                doPay(PayTypeBalance);
                break;
            case R.id.hotline_step2_pay_wx:
                doPay(PayTypeWeixin);

                break;
            case R.id.hotline_step2_pay_zfb:
                doPay(PayTypeAlipay);
                break;
        }
    }

    /**
     * Finishes on every PaySuccessBus regardless of type, whether it came from a payment (1) or
     * from leaving or cancelling (2).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessBus paySuccess) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessThirdPart(final ThirdPartyPaySuccessBus paySuccess) {
        new IosAlertDialog(PayStep2Activity.this).builder().setMsg("订单支付成功")
                .setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Passes the payMethod stored in the event on as the pay type.
                        onPaySuccess(paySuccess.payMethod);
                    }
                }).show();

    }

    /**
     * Success hook that broadcasts PaySuccessBus type 1. Other subscribers receive it, and so does
     * this activity's onPaySuccess(PaySuccessBus), which finishes the page. Subclasses can
     * override it to act on payType.
     */
    protected void onPaySuccess(int payType){
        EventBus.getDefault().post(new PaySuccessBus().setType(1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event for a payment confirmed by a third-party SDK. The setter returns this, so the event
     * can be built and posted in one expression.
     */
    public static class ThirdPartyPaySuccessBus {
        public int payMethod;

        public ThirdPartyPaySuccessBus setPayMethod(int payMethod) {
            this.payMethod = payMethod;
            return this;
        }
    }

    /**
     * Event that ends the payment page: type 1 after a successful payment, 2 after leaving or
     * cancelling.
     */
    public static class PaySuccessBus {
        public int type;

        public PaySuccessBus setType(int type) {
            this.type = type;
            return this;
        }
    }

    /**
     * Order data handed to this activity as a Parcelable extra. fee minus discount_fee is the
     * amount due, order_no and type identify the order to the server, and note is sent with
     * balance payments.
     */
    public static class PayParm implements Parcelable {
        private String token;
        private String user_id;
        private float fee;
        private float discount_fee;
        private String order_no;
        private String type;
        private String note;

        public PayParm(String token, String user_id, float fee, float discount_fee, String order_no, String type, String note) {
            this.token = token;
            this.user_id = user_id;
            this.fee = fee;
            this.discount_fee = discount_fee;
            this.order_no = order_no;
            this.type = type;
            this.note = note;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public float getFee() {
            return fee;
        }

        public void setFee(float fee) {
            this.fee = fee;
        }

        public float getDiscount_fee() {
            return discount_fee;
        }

        public void setDiscount_fee(float discount_fee) {
            this.discount_fee = discount_fee;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in PayParm(Parcel); changing one without the
            // other would mix up the values.
            dest.writeString(this.token);
            dest.writeString(this.user_id);
            dest.writeFloat(this.fee);
            dest.writeFloat(this.discount_fee);
            dest.writeString(this.order_no);
            dest.writeString(this.type);
            dest.writeString(this.note);
        }

        protected PayParm(Parcel in) {
            this.token = in.readString();
            this.user_id = in.readString();
            this.fee = in.readFloat();
            this.discount_fee = in.readFloat();
            this.order_no = in.readString();
            this.type = in.readString();
            this.note = in.readString();
        }

        /**
         * Android uses this to rebuild PayParm from a Parcel, for example when the Intent extra is
         * read.
         */
        public static final Creator<PayParm> CREATOR = new Creator<PayParm>() {
            @Override
            public PayParm createFromParcel(Parcel source) {
                return new PayParm(source);
            }

            @Override
            public PayParm[] newArray(int size) {
                return new PayParm[size];
            }
        };
    }

    /**
     * Handles a balance payment result. On success it shows a dialog whose OK button calls
     * onPaySuccess with the pay type given at construction.
     */
    private class Pay2CallBack extends HttpCallBack<SimpleBaseBean> {
        int payType;

        public Pay2CallBack(int payType) {
            super(PayStep2Activity.this);
            this.payType = payType;
        }

        @Override
        protected void onSuccess(SimpleBaseBean bean) {
            new IosAlertDialog(PayStep2Activity.this).builder().setMsg("订单支付成功")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onPaySuccess(payType);
                        }
                    }).show();
        }
    }

    /**
     * 微信支付
     */
    private class PayCallBack extends HttpCallBack<WxPayBean> {

        public PayCallBack() {
            super(PayStep2Activity.this);
            this.setShowProgress(true);
        }

        @Override
        protected void onSuccess(WxPayBean bean) {
            // Code 0 means the server returned pay data; any other code shows the server's
            // message.
            if (bean.getData().getCode() == 0) {
                PayReq req = new PayReq();
                req.appId = APP_ID;
                req.partnerId = bean.getData().getInfo().getPartnerid();
                req.prepayId = bean.getData().getInfo().getPrepayid();
                // Fixed package value the WeChat SDK uses for app payments; the other fields are
                // copied unchanged from the server response.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = bean.getData().getInfo().getNoncestr();
                req.timeStamp = bean.getData().getInfo().getTimestamp();
                req.sign = bean.getData().getInfo().getSign();
                // Hands the request to the WeChat app; no result comes back through this callback.
                api.sendReq(req);
            } else {
                toast(bean.getData().getMsgX());
            }
        }
    }

    public class AlipayCallBack extends HttpCallBack<AlipayBean> {

        public AlipayCallBack() {
            super(PayStep2Activity.this);
            setShowProgress(true);
        }

        @Override
        protected void onSuccess(final AlipayBean bean) {
            // A non-zero code is ignored with no message.
            if (bean.getData().getCode() == 0) {
                // payV2 blocks until the user finishes in Alipay, so it runs on a new thread and
                // posts its result map back to mHandler on the main thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PayStep2Activity.this);
                        Map<String, String> result = alipay.payV2(bean.getData().getInfo(), true);
                        Message msg = new Message();
                        msg.obj = result;
                        msg.what = SDK_PAY_FLAG;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }
    }

    /**
     * Handles a cancel request result. With resultCode 0 it runs the onCancelSuccess hook, shows
     * the server message, posts PaySuccessBus type 2 and finishes; other codes do nothing here.
     */
    public class PayCancelCallBack extends HttpCallBack<SimpleBaseBean> {

        public PayCancelCallBack() {
            super(PayStep2Activity.this);
            setShowProgress(true);
        }

        @Override
        protected void onSuccess(SimpleBaseBean bean) {
            if (bean.getResultCode() == 0) {
                onCancelSuccess();
                toast(bean.getResultMsg());
                EventBus.getDefault().post(new PaySuccessBus().setType(2));
                finish();
            }
        }
    }

    /**
     * Hook for subclasses, run after a successful cancel and before the activity finishes.
     */
    protected void onCancelSuccess(){
    }

}
