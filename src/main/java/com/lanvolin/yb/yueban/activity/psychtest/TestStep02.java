/*
 * Fills the test order-payment step, built on PayStep2Activity's screen, with the test and order
 * passed in as "testinfo" and "orderBean" extras, and hides the user info panel. A successful
 * payment opens PsyhSummaryActivity with the same "id" extra. Cancelling posts Exam.CancelOrder
 * for the order number.
 */
package com.lanvolin.yb.yueban.activity.psychtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.brisarex.app.UserBean;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.TestCreatOrderBean;
import com.lanvolin.yb.yueban.http.bean.TestInfoBean;

/**
 * 测评-订单详情页
 */

public class TestStep02 extends PayStep2Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoData.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        stepLayout.setLists(getResources().getStringArray(R.array.test_step_data));
        // Marks the second entry of the test_step_data labels as the current step.
        stepLayout.setCurrentStep(2);
        // The launching screen must supply "testinfo"; it is used without a null check, so a
        // missing extra fails here.
        TestInfoBean.DataBean.InfoBean detailInfo = getIntent().getParcelableExtra("testinfo");
        // Without a picture URL the image view is left as the layout defines it.
        if (detailInfo.getPic() != null){
            Glide.with(this).load(detailInfo.getPic()).into(userInfoIv);
        }
        userInfoName.setText(detailInfo.getTitle());
        huserInfoDesc.setText(detailInfo.getContents());
        hotlineStep1Price.setText(StringUtils.getPriceOrder(detailInfo.getPrice()));

        // Unlike onCancelOrder, this path also requires "orderBean" to be present.
        TestCreatOrderBean.DataBean.InfoBean orderInfoBean = getIntent().getParcelableExtra("orderBean");
        orderNo.setText(orderInfoBean.getOrder_no());
        hotlineStep2RemainingBalance.setText(StringUtils.getBalance(orderInfoBean.getAccount_money()));
        setPayEndTime(orderInfoBean.getLast_pay_time());
    }


    /**
     * 支付成功
     */
    @Override
    protected void onPaySuccess(int payType) {
        // The summary screen gets the same "id" extra this screen was started with;
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing summary instance in the
        // task.
        Intent intent = new Intent(TestStep02.this, PsyhSummaryActivity.class);
        intent.putExtra("id",getIntent().getStringExtra("id"));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onPaySuccess(payType);
    }

    @Override
    protected void onCancelOrder( UserBean.DataBean.InfoBean infoBean) {
        super.onCancelOrder(infoBean);

        // Skipped when there is no user info, since the request needs its token; PayCancelCallBack
        // handles the server reply.
        if (infoBean != null) {
            TestCreatOrderBean.DataBean.InfoBean orderInfoBean = getIntent().getParcelableExtra("orderBean");
            if ( orderInfoBean == null) {
                toast("订单还未创建");
                return;
            }
            String orderNo = orderInfoBean.getOrder_no();
            HttpX.post()
                    .params("service", "Exam.CancelOrder")
                    .params("token", infoBean.getToken())
                    .params("order_no", orderNo)
                    .tag(this)
                    .execute(new PayCancelCallBack());
        }
    }


}
