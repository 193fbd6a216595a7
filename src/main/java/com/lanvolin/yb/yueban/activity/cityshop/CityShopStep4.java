/*
 * Shows the city shop payment-complete screen by reusing the base pay-step-four screen and filling
 * its views from two Parcelable intent extras: the shop detail and the chosen course.
 */
package com.lanvolin.yb.yueban.activity.cityshop;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep4Activity;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.CityShopCourseListBean;
import com.lanvolin.yb.yueban.http.bean.CityShopDetailBean;

/**
 * 城市主人-支付完成
 */
public class CityShopStep4 extends PayStep4Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        callLayout.setVisibility(View.GONE);
        // Neither extra is null-checked, so the launching screen must put both "detailinfo" and
        // "coureseInfo" in the intent.
        CityShopDetailBean.InfoBean infoBean = getIntent().getParcelableExtra("detailinfo");
        CityShopCourseListBean.InfoBean coureInfoBean = getIntent().getParcelableExtra("coureseInfo");
        Glide.with(this)
                .load(infoBean.getPic())
                .placeholder(R.mipmap.icon_user)
                .dontAnimate()
                .into(userInfoIv);
        // Four step labels, with the fourth marked current because this is the final stage of the
        // flow.
        String[] strings = {"提交订单", "支付", "互动游戏", "完成"};
        stepLayout.setLists(strings);
        stepLayout.setCurrentStep(4);
        setCourse(coureInfoBean);
    }

    @Override
    protected String getOrderDesc() {
        return "你已通过验证，验证码已失效";
    }

    /**
     * Title comes from a string resource and subtitle from the course name; the date line is the
     * formatted date, a line break, then start and end times joined by a space.
     */
    private void setCourse(CityShopCourseListBean.InfoBean coureInfoBean) {
        userInfoName.setText(getString(R.string.cityShip));
        userInfoDesc.setText(coureInfoBean.getName());
        userInfoData.setText(StringUtils.getMdW(coureInfoBean.getDate()) + "\n"
                + StringUtils.getHM(coureInfoBean.getStart_time()) + " "
                + StringUtils.getHM(coureInfoBean.getEnd_time()));
    }
}
