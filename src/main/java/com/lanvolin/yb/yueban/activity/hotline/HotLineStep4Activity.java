/*
 * Final step of the hotline flow, built on PayStep4Activity. It marks step 4, hides the user info
 * block and fills the header from the ExtraHotLineDetail extra. getOrderDesc supplies the
 * completion text, which appends the call duration read from the ExtraStringOrderUsesTime extra.
 */
package com.lanvolin.yb.yueban.activity.hotline;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep4Activity;
import com.lanvolin.yb.yueban.http.bean.HotLineDetailBean;

public class HotLineStep4Activity extends PayStep4Activity {
    /**
     * The extra key for the call duration, read as a String; whoever launches this screen must put
     * it under this key.
     */
    public static final String ExtraStringOrderUsesTime = "userTime";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initView() {
        super.initView();
        stepLayout.setLists(getResources().getStringArray(R.array.hotline_step_data));
        stepLayout.setCurrentStep(4);
        // Unlike steps 2 and 3, this screen hides userInfoData in initView rather than in
        // onCreate.
        userInfoData.setVisibility(View.GONE);

        HotLineDetailBean.InfoBean detailInfo = getIntent().getParcelableExtra(HotLineDetailActivity.ExtraHotLineDetail);
        Glide.with(this)
                .load(detailInfo.getPic())
                .placeholder(R.mipmap.icon_user)
                .into(userInfoIv);
        userInfoName.setText(detailInfo.getName());
        userInfoDesc.setText(detailInfo.getSign());
    }

    protected String getOrderDesc() {
        // If the extra is missing, getStringExtra yields null, and string concatenation then
        // appends the text "null".
        return "陪伴已完成,通话时间" + getIntent().getStringExtra(ExtraStringOrderUsesTime);

    }


}
