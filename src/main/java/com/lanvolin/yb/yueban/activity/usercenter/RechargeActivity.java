/*
 * Takes a top-up amount and a payment channel, creates a recharge order on the server, then pays
 * it through the Alipay or the WeChat SDK. The button handler checks the amount field and calls
 * addOrder. AddOrderCallBack then uses selectposition to pick Alipay or PayWeiXin, and each of
 * these asks the server for that channel's payment parameters for the order number. Alipay's
 * blocking payV2 runs on a worker thread, and its result comes back to the main thread through
 * mHandler. The WeChat request goes to the IWXAPI created in onCreate. The two-row ListView and
 * its adapter share selectposition to mark the chosen channel.
 */
package com.lanvolin.yb.yueban.activity.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.alipay.sdk.app.PayTask;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.bean.AlipayBean;
import com.lanvolin.yb.yueban.http.bean.RechargeBean;
import com.lanvolin.yb.yueban.http.bean.WxPayBean;
import com.lanvolin.yb.yueban.view.ClearEditText;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 充值
 */
public class RechargeActivity extends BaseHeadActivity {

    @BindView(R.id.recharge_num_Et)
    ClearEditText rechargenum;//充值数量
    @BindView(R.id.recharge_num_list)
    ListView list;
    /**
     * Index of the chosen row in listdata: 0 is the Alipay row, and any other value takes the
     * WeChat branch in AddOrderCallBack. It starts at 0, so Alipay is preselected.
     */
    private int selectposition = 0;//支付方式
    /**
     * Filled once by getData in onCreate; the adapter reads the image and info keys. Each row's
     * check mark is chosen by comparing its position with selectposition.
     */
    List<Map<String, Object>> listdata;
    /**
     * The what value that tags an Alipay result message; mHandler ignores any other what.
     */
    private static final int SDK_PAY_FLAG = 666;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so handleMessage can show a toast and finish.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    // Only the first entry the iterator returns is checked. When its value equals
                    // "9000", the code toasts success and closes the screen. Any other value, or
                    // an empty map, leaves the screen open with no message.
                    Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                    if (iterator.hasNext()) {
                        Map.Entry<String, String> next = iterator.next();
                        if (next.getValue().equals("9000")) {
                            RechargeActivity.this.toast("充值成功");
                            RechargeActivity.this.finish();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        setTitle(getString(R.string.Recharge), 0);
        // Created before any payment can start, so PayCallBack can send through api. The same
        // APP_ID also goes into each PayReq.
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // Must run before the adapter is set, because getCount reads listdata.size().
        getData();
        MyAdapter mycon = new MyAdapter();
        list.setAdapter(mycon);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setItemChecked alone does not change the custom check icons;
                // notifyDataSetChanged reruns getView so the checked icon moves to the new
                // selectposition.
                list.setItemChecked(position, true);
                selectposition = position;
                mycon.notifyDataSetChanged();
            }
        });
    }

    private List<Map<String, Object>> getData() {
        listdata = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("image", R.mipmap.icon_pay2);
        map.put("info", "支付宝充值");
        map.put("isCheck", true);
        listdata.add(map);
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("image", R.mipmap.icon_pay3);
        map1.put("info", "微信充值");
        map1.put("isCheck", false);
        listdata.add(map1);
        return listdata;
    }

    @OnClick(R.id.recharage_btn)
    public void onViewClicked() {
        // Only an empty field is rejected; otherwise the raw text is sent as price with no local
        // parsing or range check.
        if (TextUtils.isEmpty(rechargenum.getText().toString())) {
            toast("请输入充值金额");
        } else {
            addOrder();
        }
    }

    /**
     * 获得订单
     */
    private void addOrder() {
        // A null user bean means no order is created and nothing further happens.
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            HttpX.post().params("service", "Pay.ChongZhi")
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("user_id", userBean.getData().getInfo().getUser_id() + "")
                    .params("price", rechargenum.getText().toString())
                    .execute(new AddOrderCallBack());
        }
    }


    /**
     * 微信支付
     *
     * @param payParm
     */
    private void PayWeiXin(RechargeBean payParm) {
        // The order number from the recharge reply goes out as out_trade_no, and PayCallBack
        // handles the reply.
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            HttpX.post().params("service", "Pay.UnifiedOrder")
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("user_id", userBean.getData().getInfo().getUser_id() + "")
                    .params("out_trade_no", payParm.getData().getInfo().getInfo().getOrder_no())
                    .execute(new PayCallBack());
        }
    }

    private class AddOrderCallBack extends HttpCallBack<RechargeBean> {
        public AddOrderCallBack() {
            super(RechargeActivity.this);
            setShowProgress(true);
        }

        @Override
        protected void onSuccess(RechargeBean rechargeBean) {
            // selectposition is read when the reply arrives, not when the button was pressed. A
            // channel changed while the request is in flight therefore decides which payment
            // starts. A non-zero code shows the server message, and no payment starts.
            if (rechargeBean.getData().getCode() == 0) {
                if (selectposition == 0) {
                    Alipay(rechargeBean);//支付宝充值
                } else {
                    PayWeiXin(rechargeBean);//微信充值
                }
            } else {
                toast(rechargeBean.getData().getMsg());
            }
        }
    }

    /**
     * 微信支付回调
     */
    private class PayCallBack extends HttpCallBack<WxPayBean> {
        public PayCallBack() {
            super(RechargeActivity.this);
            setShowProgress(true);
        }

        @Override
        protected void onSuccess(WxPayBean PayBean) {
            // On code 0, every PayReq field except appId and packageValue is copied from the
            // server reply. packageValue is a fixed literal.
            if (PayBean.getData().getCode() == 0) {
                PayReq request = new PayReq();
                request.appId = APP_ID;
                request.partnerId = PayBean.getData().getInfo().getPartnerid();
                request.prepayId = PayBean.getData().getInfo().getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = PayBean.getData().getInfo().getNoncestr();
                request.timeStamp = PayBean.getData().getInfo().getTimestamp();
                request.sign = PayBean.getData().getInfo().getSign();
                // Hands the request to the WeChat SDK; this screen neither toasts nor finishes on
                // this path.
                api.sendReq(request);
            } else {
                toast(PayBean.getData().getMsgX());
            }
        }
    }


    //    支付宝充值
    private void Alipay(RechargeBean rechargeBean) {
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            // The same nested order number the WeChat path uses, taken from the recharge reply.
            String order_sn = rechargeBean.getData().getInfo().getInfo().getOrder_no();
            String token = userBean.getData().getInfo().getToken();
            String userid = userBean.getData().getInfo().getUser_id();

            HttpX.post().params("service", "Pay.AlipayTradeAppPay")
                    .params("token", token)
                    .params("user_id", userid + "")
                    .params("out_trade_no", order_sn)
                    .execute(new AlipayCallBack());
        }


    }

    /**
     * 充值回调
     */
    public class AlipayCallBack extends HttpCallBack<AlipayBean> {
        public AlipayCallBack() {
            super(RechargeActivity.this);
            setShowProgress(true);
        }

        @Override
        protected void onSuccess(final AlipayBean alipayBean) {
            // A non-zero code ends the flow here with no message shown.
            if (alipayBean.getData().getCode() == 0) {
                final Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask pay = new PayTask(RechargeActivity.this);
                        // payV2 blocks until the Alipay flow ends, which is why it runs on the
                        // worker thread started below. The order string from the server is passed
                        // through unchanged.
                        Map<String, String> result = pay.payV2(alipayBean.getData().getInfo(), true);
                        Message msg = new Message();
                        msg.obj = result;
                        msg.what = SDK_PAY_FLAG;
                        // The result cannot touch the UI from this worker thread, so it is posted
                        // to mHandler, which handles it on the main thread.
                        mHandler.sendMessage(msg);
                    }
                };        //必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listdata.size();
        }

        @Override
        public Object getItem(int position) {
            return listdata.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder paymentViewHolder = null;
            // Inflates a row only when there is no recycled view; the holder stored as the tag
            // lets recycled rows skip findViewById.
            if (convertView == null) {
                paymentViewHolder = new ViewHolder();
                convertView = LayoutInflater.from(RechargeActivity.this).inflate(R.layout.item_list_recharge, null);
                paymentViewHolder.imageView = (ImageView) convertView.findViewById(R.id.recharge_pay_way_img);
                paymentViewHolder.checkBox = (ImageView) convertView.findViewById(R.id.recharge_pay_way_check);
                paymentViewHolder.textView = (TextView) convertView.findViewById(R.id.recharge_pay_way_txt);
                convertView.setTag(paymentViewHolder);
            } else {
                paymentViewHolder = (ViewHolder) convertView.getTag();
            }
            // getData stores the image as an Integer resource id, so the cast matches what was put
            // in.
            paymentViewHolder.imageView.setImageResource((Integer) listdata.get(position).get("image"));
            paymentViewHolder.textView.setText(listdata.get(position).get("info") + "");
            // Exactly one row, the one at selectposition, gets the checked icon; the rest get the
            // unchecked one.
            if (position == selectposition) {
                paymentViewHolder.checkBox.setImageResource(R.mipmap.checked_2);
            } else {
                paymentViewHolder.checkBox.setImageResource(R.mipmap.unchecked_2);

            }
            return convertView;
        }

        private class ViewHolder {
            ImageView imageView;
            ImageView checkBox;
            TextView textView;
        }
    }
}
