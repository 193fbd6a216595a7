/*
 * Runs the payment step of a consultation booking on top of the shared pay screen. initView fills
 * the counselor card, order number and pay deadline from the extras the previous step put on the
 * launching intent. onPaySuccess forwards those same extras to the confirmation step, and
 * onCancelOrder asks the server to cancel the order. No state is kept in fields: each handler
 * rereads the extras from getIntent().
 */
package com.lanvolin.yb.yueban.activity.Consultation;

import android.content.Intent;
import android.os.Bundle;

import cn.brisarex.app.UserBean;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.http.bean.ConsulationOrderCreateBean;
import com.lanvolin.yb.yueban.http.bean.ConsultationListBean;
import com.lanvolin.yb.yueban.http.bean.GetUserInfoBean;
import com.lzy.okgo.request.PostRequest;

public class ConsultationStep2 extends PayStep2Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("支付", 0);
    }

    @Override
    protected void onLoadUserInfo(GetUserInfoBean.BaseDataBean.InfoBean bean) {

    }

    @Override
    protected void initView() {
        super.initView();
        // The step bar shows the consultation step labels, with step 2 marked as current.
        stepLayout.setLists(getResources().getStringArray(R.array.consultation_step_data));
        stepLayout.setCurrentStep(2);


        String date = getIntent().getStringExtra("data");
        String time = getIntent().getStringExtra("time");
        String type = getIntent().getStringExtra("type");
        // "indo" and "orderBean" must both be present, because they are dereferenced below without
        // a null check.
        ConsultationListBean.InfoBean indo = getIntent().getParcelableExtra("indo");

        ConsulationOrderCreateBean.InfoBean orderBean = getIntent().getParcelableExtra("orderBean");

        Glide.with(this)
                .load(indo.getAvatar_url())
                .placeholder(R.mipmap.icon_user)
                .into(userInfoIv);
        userInfoName.setText(indo.getName());

        // The type code is turned into a label by the appointment screen's helper, and the date by
        // step 1's formatter.
        huserInfoDesc.setText(ConsulationAppointment.TimeAdapterBean.getCounselorType(type));
        userInfoData.setText(ConsultationStep1.getOrderData(date));
        orderNo.setText(orderBean.getOrder_no());
        // The order's last pay time is handed to the base pay screen.
        setPayEndTime(orderBean.getLast_pay_time());
    }


    @Override
    protected void onPaySuccess(int type) {
        super.onPaySuccess(type);
        Intent intent = new Intent(this, ConsultationStep3.class);
        // All extras are copied, so step 3 receives data, time, type, indo and orderBean
        // unchanged.
        intent.putExtras(getIntent());
        startActivity(intent);
    }


    @Override
    protected void onCancelOrder(UserBean.DataBean.InfoBean user) {
        super.onCancelOrder(user);
        // With no user, only the base class handling runs and no request is sent.
        if (user != null) {
            ConsulationOrderCreateBean.InfoBean orderBean = getIntent().getParcelableExtra("orderBean");
            // Without an order there is nothing to cancel, so the user is told the order is not
            // created yet.
            if (orderBean == null) {
                toast("订单还未创建");
                return;
            }
            PostRequest request = HttpX.post()
                    .params("service", "Consult.CancelOrder")
                    .params("token", user.getToken())
                    .params("order_no", orderBean.getOrder_no())
                    .tag(this);
            PayCancelCallBack payCancelCallBack = new PayCancelCallBack();
            // The progress indicator is shown while the cancel request runs.
            payCancelCallBack.setShowProgress(true);
            request.execute(payCancelCallBack);
        }
    }


}
