/*
 * Each click on one of three payment buttons posts order_id, plus the logged-in user's user_id and
 * token, to a shop order endpoint chosen by the button. The balance endpoint is parsed as
 * SimpleShopBean, and success goes straight to paid(). The WeChat and Alipay endpoints return raw
 * JSON, and its error field decides whether the next step runs. WeChat data becomes a PayReq sent
 * to the WeChat SDK, while the Alipay string is paid on a worker thread and its status is checked
 * back on the UI thread. paid() is the only place that sets RESULT_OK and finishes.
 */
package com.lanvolin.yb.yueban.activity.happycity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.happybean.SimpleShopBean;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.base.BaseHeadActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Pays the shop order "order_id" ("price" is shown) by balance, WeChat or Alipay. A paid order
 * toasts 支付成功 and finishes with RESULT_OK.
 */
public class PayActivity extends BaseHeadActivity implements View.OnClickListener {
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pay);
        setTitle("支付", 0);
        // Read once here and reused by every click.
        orderId = getIntent().getStringExtra("order_id");
        // ShopOrderActivity passes "¥ 12.00", OrderDoClick a bare "12.00".
        String price = getIntent().getStringExtra("price");
        ((TextView) findViewById(R.id.shop_pay_price)).setText(price != null && price.startsWith("¥") ? price : "¥ " + price);
        findViewById(R.id.shop_pay_balance).setOnClickListener(this);
        findViewById(R.id.shop_pay_wx).setOnClickListener(this);
        findViewById(R.id.shop_pay_zfb).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null user bean ends the click without sending any request.
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean == null) {
            return;
        }
        // id is final so the anonymous callback can still tell WeChat from Alipay when the
        // response arrives.
        final int id = v.getId();
        // Any id that is neither balance nor WeChat falls to alipayorder; only the three buttons
        // registered in onCreate reach here.
        String path = id == R.id.shop_pay_balance ? "orderPaysubmit" : id == R.id.shop_pay_wx ? "weixinorder" : "alipayorder";
        PostRequest<?> request = HttpX.postData("yb_shop_wap/order/" + path).params("order_id", orderId)
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .params("token", userBean.getData().getInfo().getToken());
        // A balance payment has no follow-up step, so its typed callback calls paid() directly;
        // the other two need the raw data field and use a JSONObject callback.
        if (id == R.id.shop_pay_balance) {
            request.execute(new HttpCallBack<SimpleShopBean>(this) {
                @Override
                protected void onSuccess(SimpleShopBean bean) {
                    paid();
                }
            }.setShowProgress(true));
        } else {
            request.execute(new SimpleCommonCallback<JSONObject>(this) {
                @Override
                public void onSuccess(JSONObject o, Call call, Response response) {
                    // A nonzero error shows the server's desc text and stops; for example, error 1
                    // never reaches the SDK step.
                    if (o.getIntValue("error") != 0) {
                        toast(o.getString("desc"));
                    } else if (id == R.id.shop_pay_wx) {
                        wxPay(o.getJSONObject("data"));
                    } else {
                        aliPay(o.getString("data"));
                    }
                }
            }.setShowProgress(true));
        }
    }

    /**
     * Shared by balance and Alipay success; the calling activity receives RESULT_OK as its result.
     */
    private void paid() {
        toast("支付成功");
        setResult(RESULT_OK);
        finish();
    }

    /** The result would come back to a WeChat entry activity; the stand-in SDK never pays. */
    private void wxPay(JSONObject d) {
        // Copies partnerid, prepayid, noncestr, timestamp and sign from the data object;
        // packageValue is the fixed Sign=WXPay. A false return from sendReq only shows a failure
        // toast, and a true return does not call paid().
        PayReq req = new PayReq();
        req.appId = PayStep2Activity.APP_ID;
        req.partnerId = d.getString("partnerid");
        req.prepayId = d.getString("prepayid");
        req.packageValue = "Sign=WXPay";
        req.nonceStr = d.getString("noncestr");
        req.timeStamp = d.getString("timestamp");
        req.sign = d.getString("sign");
        if (!WXAPIFactory.createWXAPI(this, PayStep2Activity.APP_ID).sendReq(req)) {
            toast("支付失败");
        }
    }

    private void aliPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs off the UI thread; the result goes
        // back through runOnUiThread because paid() updates the UI and finishes the activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(PayActivity.this).payV2(orderInfo, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only resultStatus 9000 leads to paid(); any other status, or a missing
                        // one, toasts 支付未完成 and keeps the page open.
                        if ("9000".equals(result.get("resultStatus"))) {
                            paid();
                        } else {
                            toast("支付未完成");
                        }
                    }
                });
            }
        }).start();
    }
}
