/*
 * Runs the second step, where the order waits for payment. It reads the shop, course and order
 * beans that Step1 forwarded, marks step 2, and shows the order number and the payment deadline. A
 * successful payment forwards the same extras to CityShopStep3, and cancelling posts
 * Shop.CancelOrder for the order's number.
 */
package com.lanvolin.yb.yueban.activity.cityshop;

import android.content.Intent;
import android.os.Bundle;

import cn.brisarex.app.UserBean;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.CityShopCourseListBean;
import com.lanvolin.yb.yueban.http.bean.CityShopDetailBean;
import com.lanvolin.yb.yueban.http.bean.CityShopOrderCreateBean;

/**
 * 兴趣店的第二个支付界面
 */
public class CityShopStep2 extends PayStep2Activity {


    private CityShopDetailBean.InfoBean cityInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("等待付款");
    }

    @Override
    protected void initView() {
        super.initView();
        CityShopCourseListBean.InfoBean coureInfoBean = (CityShopCourseListBean.InfoBean) getIntent().getParcelableExtra(CityShopDetail.ExtraCityShopCourseInfo);
        cityInfoBean = (CityShopDetailBean.InfoBean) getIntent().getParcelableExtra(CityShopDetail.ExtraCityShopDetailInfo);
        CityShopOrderCreateBean.InfoBean orderInfoBean = (CityShopOrderCreateBean.InfoBean) getIntent().getParcelableExtra("orderBean");
        // The shop picture loads only when the shop bean is present.
        if (cityInfoBean != null) {
            Glide.with(this)
                    .load(cityInfoBean.getPic())
                    .placeholder(R.mipmap.icon_user)
                    .dontAnimate()
                    .into(userInfoIv);
        }

        String[] strArray = new String[]{"提交订单", "支付", "互动游戏", "完成"};
        stepLayout.setLists(strArray);
        // Step 2 is the payment step in the four labels.
        stepLayout.setCurrentStep(2);
        setCourse(coureInfoBean);
        // The order bean from Step1 is required here for the order number and the last payment
        // time.
        orderNo.setText(orderInfoBean.getOrder_no());
        // The last payment time is handed to the base class's setPayEndTime.
        setPayEndTime(orderInfoBean.getLast_pay_time());
    }

    private void setCourse(CityShopCourseListBean.InfoBean infoBean) {
        getIntent().getFloatExtra("priceFloat", 0);
        userInfoName.setText(cityInfoBean.getName());
        huserInfoDesc.setText(infoBean.getName());
        userInfoData.setText(StringUtils.getMdW(infoBean.getDate())
                + "\n" + StringUtils.getHM(infoBean.getStart_time())
                + " " + StringUtils.getHM(infoBean.getEnd_time()));
    }

    @Override
    protected void onPaySuccess(int type) {
        super.onPaySuccess(type);
        Intent intent = new Intent(this, CityShopStep3.class);
        // Passing all extras on gives Step3 the order bean that it needs to query the order
        // details.
        intent.putExtras(getIntent());
        startActivity(intent);
    }

    @Override
    protected void onCancelOrder(UserBean.DataBean.InfoBean info) {
        super.onCancelOrder(info);
        // Nothing is sent without user info; without an order bean a toast reports that the order
        // has not been created.
        if (info != null) {
            CityShopOrderCreateBean.InfoBean orderInfoBean = (CityShopOrderCreateBean.InfoBean) getIntent().getParcelableExtra("orderBean");
            if (orderInfoBean == null) {
                toast("订单还未创建");
            } else {
                HttpX.post()
                        .params("service", "Shop.CancelOrder")
                        .params("token", info.getToken())
                        .params("order_no", orderInfoBean.getOrder_no())
                        .tag(this)
                        .execute(new PayCancelCallBack());
            }
        }
    }
}
