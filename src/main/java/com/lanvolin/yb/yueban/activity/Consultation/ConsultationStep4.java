/*
 * Shows the last step of a consultation, the finished order. initView fills the counselor card
 * from the extras passed along the flow and greys the call area outside the booked slot, using
 * step 3's window check. loadData fetches the order detail and writes the finish time into the
 * status line. getOrderDesc supplies the fixed "咨询已完成" text to the base screen.
 */
package com.lanvolin.yb.yueban.activity.Consultation;

import android.graphics.Color;
import android.os.Bundle;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;
import cn.brisarex.http2.callback.SimpleCommonCallback;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep4Activity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.ConsulationOrderCreateBean;
import com.lanvolin.yb.yueban.http.bean.ConsultationListBean;
import com.lanvolin.yb.yueban.http.bean.ConsultationOrderDetailBean;
import com.lzy.okgo.request.PostRequest;

public class ConsultationStep4 extends PayStep4Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("咨询完成", 0);
    }


    @Override
    protected void initView() {
        super.initView();
        stepLayout.setLists(getResources().getStringArray(R.array.consultation_step_data));
        // The step bar uses the same consultation labels as the earlier steps, with step 4 marked.
        stepLayout.setCurrentStep(4);

        String date = getIntent().getStringExtra("data");
        String time = getIntent().getStringExtra("time");
        String type = getIntent().getStringExtra("type");
        ConsultationListBean.InfoBean indo = getIntent().getParcelableExtra("indo");

        ConsulationOrderCreateBean.InfoBean orderBean = getIntent().getParcelableExtra("orderBean");

        Glide.with(this)
                .load(indo.getAvatar_url())
                .placeholder(R.mipmap.icon_user)
                .into(userInfoIv);
        userInfoName.setText(indo.getName());

        userInfoDesc.setText(ConsulationAppointment.TimeAdapterBean.getCounselorType(type));
        userInfoData.setText(ConsultationStep1.getOrderData(date));
        // Same window rule and grey colour as step 3, so both screens agree on when the slot is
        // active.
        if (!ConsultationStep3.checkNowInDate(date)) {
            callLayout.getDelegate().setBackgroundColor(Color.parseColor("#5b5b5b"));
        }
    }


    @Override
    protected String getOrderDesc() {
        return "咨询已完成";
    }


    @Override
    protected void loadData(boolean hasLoadData) {
        super.loadData(hasLoadData);
        UserBean user = UserBeanUtils.getUser(this, true);
        // With no user, no request is sent and the status line keeps whatever the base screen put
        // there.
        if (user != null) {
            UserBean.DataBean.InfoBean userInfo = user.getData().getInfo();

            ConsulationOrderCreateBean.InfoBean orderBean = getIntent().getParcelableExtra("orderBean");

            // The callback is built first with its progress indicator turned on, then passed to
            // the request below.
            SimpleCommonCallback callback = new HttpCallBack<ConsultationOrderDetailBean>(this) {
                @Override
                protected void onSuccess(ConsultationOrderDetailBean bean) {
                    ConsultationOrderDetailBean.InfoBean info = bean.getData().getInfo();

                    // Formats with the app's own http StringUtils, not the cn.brisarex one step 3
                    // uses for intervals.
                    String yMDHMDate = StringUtils.getYMDHMDate(info.getFinish_time());
                    hotlineStep2PayEndtime.setText("咨询已完成,通话时间:" + yMDHMDate);
                }
            }.setShowProgress(true);

            PostRequest request = HttpX.post()
                    .params("service", "Consult.GetOrderInfo")
                    .params("token", userInfo.getToken())
                    .params("user_id", userInfo.getUser_id())
                    .params("order_no", orderBean.getOrder_no());
            request.execute(callback);
        }
    }
}
