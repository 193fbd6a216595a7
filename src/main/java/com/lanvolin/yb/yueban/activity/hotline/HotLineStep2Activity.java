/*
 * Second step of the hotline payment flow, reusing the PayStep2Activity screen. It marks step 2
 * and fills the header from the hotline detail extra, and fills the order number, balance and pay
 * deadline from the "orderBean" extra. A successful payment forwards every extra of this intent to
 * HotLineStep3Activity, which reads them again under the same keys. Cancelling posts
 * Attend.CancelOrder with the user's token and the order number.
 */
package com.lanvolin.yb.yueban.activity.hotline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.brisarex.app.UserBean;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.HotLineDetailBean;
import com.lanvolin.yb.yueban.http.bean.HotLineOrderCreateBean;

public class HotLineStep2Activity extends PayStep2Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the inherited view already exists when it is hidden.
        userInfoData.setVisibility(View.GONE);
    }

    protected void initView() {
        super.initView();
        // The labels come from hotline_step_data, and setCurrentStep(2) highlights this screen's
        // position among them.
        stepLayout.setLists(getResources().getStringArray(R.array.hotline_step_data));
        stepLayout.setCurrentStep(2);
        // Both extras are read from the launching intent, so the earlier step must have put them
        // under these exact keys.
        HotLineDetailBean.InfoBean detailInfo = getIntent().getParcelableExtra(HotLineDetailActivity.ExtraHotLineDetail);
        HotLineOrderCreateBean.InfoBean orderInfo = getIntent().getParcelableExtra("orderBean");

        Glide.with(this)
                .load(detailInfo.getPic())
                .placeholder(R.mipmap.icon_user)
                .into(userInfoIv);
        userInfoName.setText(detailInfo.getName());
        huserInfoDesc.setText(detailInfo.getSign());
        orderNo.setText(orderInfo.getOrder_no());
        // StringUtils.getBalance turns account_money into the displayed balance text.
        hotlineStep2RemainingBalance.setText(StringUtils.getBalance(orderInfo.getAccount_money()));
        setPayEndTime(orderInfo.getLast_pay_time());
    }

    protected void onPaySuccess(int successResultCode) {
        super.onPaySuccess(successResultCode);
        Intent intent = new Intent(this, HotLineStep3Activity.class);
        // Copying all extras carries ExtraHotLineDetail and "orderBean" on to step 3, whose
        // initView reads them again.
        intent.putExtras(getIntent());
        startActivity(intent);

    }

    protected void onCancelOrder(UserBean.DataBean.InfoBean user) {
        super.onCancelOrder(user);
        // If there is no user, only the base cancel logic runs and no request is sent.
        if (user != null) {
            HotLineOrderCreateBean.InfoBean orderInfo = getIntent().getParcelableExtra("orderBean");
            if (orderInfo == null) {
                toast("订单还未创建");
            } else {
                // tag(this) ties the request to this activity, and the inherited PayCancelCallBack
                // handles the reply.
                HttpX.post()
                        .params("service", "Attend.CancelOrder")
                        .params("token", user.getToken())
                        .params("order_no", orderInfo.getOrder_no())
                        .tag(this)
                        .execute(new PayCancelCallBack());
            }
        }
    }
}
