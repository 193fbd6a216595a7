/*
 * Third step of the hotline flow, shown after payment succeeds. It reuses PayStep3Activity, shows
 * the callee from the ExtraHotLineDetail extra and marks step 3. It puts the line_success text
 * where the pay deadline is shown in step 2. Submitting posts Attend.Call with the user's token,
 * the user id and the order number from the "orderBean" extra that step 2 forwarded.
 */
package com.lanvolin.yb.yueban.activity.hotline;

import android.os.Bundle;
import android.view.View;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep3Activity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.bean.HotLineDetailBean;
import com.lanvolin.yb.yueban.http.bean.HotLineOrderCreateBean;
import com.lanvolin.yb.yueban.http.bean.SimpleBaseBean;

public class HotLineStep3Activity extends PayStep3Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second argument to the inherited setTitle is passed as 0 here.
        setTitle("陪伴热线", 0);
        userInfoData.setVisibility(View.GONE);

    }

    protected void initView() {
        super.initView();
        stepLayout.setLists(getResources().getStringArray(R.array.hotline_step_data));
        // Step labels come from the same hotline_step_data array used by the other steps.
        stepLayout.setCurrentStep(3);
        HotLineDetailBean.InfoBean detailInfo = getIntent().getParcelableExtra(HotLineDetailActivity.ExtraHotLineDetail);
        HotLineOrderCreateBean.InfoBean orderInfo = getIntent().getParcelableExtra("orderBean");
        Glide.with(this)
                .load(detailInfo.getPic())
                .placeholder(R.mipmap.icon_user)
                .into(userInfoIv);
        userInfoName.setText(detailInfo.getName());
        userInfoDesc.setText(detailInfo.getSign());
        // The view that holds the pay end time in step 2 is reused here for the success text.
        hotlineStep2PayEndtime.setText(R.string.line_success);
    }

    protected void onSubmit() {
        // When getUserBean returns null, no call request is made.
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            HotLineOrderCreateBean.InfoBean orderInfo = getIntent().getParcelableExtra("orderBean");
            // Unlike the cancel request in step 2, this request sets no tag.
            HttpX.post()
                    .params("service", "Attend.Call")
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("order_no", orderInfo.getOrder_no())
                    .execute(new HttpCallBack<SimpleBaseBean>(this) {
                        // On success only a toast ("call succeeded, please wait patiently") is
                        // shown, and the screen stays open.
                        protected void onSuccess(SimpleBaseBean data) {
                            HotLineStep3Activity.this.toast("呼叫成功，请耐心等待");
                        }
                    });
        }
    }
}
