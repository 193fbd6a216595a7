/*
 * Runs the third step, shown after payment, where the booking is verified in person. initView
 * swaps the contact layout for the face-to-face layout, fills the header from the shop and course
 * extras, and marks step 3. It also colours the refund button based on the "type" extra. loadData
 * posts Shop.GetOrderInfo for the forwarded order number. The reply fills in the verification
 * code, the adult and child counts, and the address and contact when they are present.
 */
package com.lanvolin.yb.yueban.activity.cityshop;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep3Activity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.CityShopCourseListBean;
import com.lanvolin.yb.yueban.http.bean.CityShopDetailBean;
import com.lanvolin.yb.yueban.http.bean.CityShopOrderCreateBean;
import com.lanvolin.yb.yueban.http.bean.CityShopOrderDetailBean;

/**
 * 兴趣店的第三步支付的实现
 */

public class CityShopStep3 extends PayStep3Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("线下验证", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        connectLayout.setVisibility(View.GONE);
        facetofaceLayout.setVisibility(View.VISIBLE);
        tv_adult_count.setVisibility(View.VISIBLE);
        tv_children_count.setVisibility(View.VISIBLE);

        CityShopDetailBean.InfoBean infoBean = (CityShopDetailBean.InfoBean) getIntent().getParcelableExtra(CityShopDetail.ExtraCityShopDetailInfo);
        Glide.with(this)
                .load(infoBean.getPic())
                .placeholder(R.mipmap.icon_user)
                .dontAnimate()
                .into(userInfoIv);
        CityShopCourseListBean.InfoBean coureInfoBean = (CityShopCourseListBean.InfoBean) getIntent().getParcelableExtra(CityShopDetail.ExtraCityShopCourseInfo);

        String[] strArray = new String[]{"提交订单", "支付", "互动游戏", "完成"};
        stepLayout.setLists(strArray);
        stepLayout.setCurrentStep(3);


        int type = getIntent().getIntExtra("type", 0);

        // Both branches set the same refund text, so only the colour changes: orange when type is
        // 2, gray otherwise, including when the extra is missing and defaults to 0.
        if (type == 2) {
            hotlineStep2OrderCancel.setText(getString(R.string.refund_price));
            hotlineStep2OrderCancel.setTextColor(getResources().getColor(R.color.bg_orange));
        } else {
            hotlineStep2OrderCancel.setText(getString(R.string.refund_price));
            hotlineStep2OrderCancel.setTextColor(getResources().getColor(R.color.gray));
        }

        setCourse(coureInfoBean);
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // Returns null when no user is available, and then no order details are requested.
        UserBean userBean = UserBeanUtils.getUser(this, true);
        if (userBean != null) {
            UserBean.DataBean.InfoBean userInfo = userBean.getData().getInfo();
            // The order bean comes from the extras that Step2 forwarded.
            CityShopOrderCreateBean.InfoBean orderInfo = (CityShopOrderCreateBean.InfoBean) getIntent().getParcelableExtra("orderBean");
            HttpX.post()
                    .params("service", "Shop.GetOrderInfo")
                    .params("order_no", orderInfo.getOrder_no())
                    .params("token", userInfo.getToken())
                    .params("user_id", userInfo.getUser_id())
                    .tag(this)
                    .execute(new HttpCallBack<CityShopOrderDetailBean>(this) {

                        @Override
                        protected void onSuccess(CityShopOrderDetailBean bean) {

                            CityShopOrderDetailBean.InfoBean infoBean = bean.getData().getInfo();
                            String s = infoBean.getCode();
                            String s1 = "你的验证码为:" + s;
                            SpannableString spannableString = new SpannableString(s1);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.gray_tv));
                            // Greys only the prefix, from index 0 up to where the code starts, so
                            // the code keeps the default colour; for code "1234" the 7-character
                            // prefix gives indexOf 7, and characters 0 to 6 turn gray.
                            spannableString.setSpan(colorSpan, 0, s1.indexOf(s), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            facetofaceCodeTv.setText(spannableString);
                            tv_adult_count.setText("成人:" + infoBean.getAdult_count() + "人");
                            tv_children_count.setText("儿童:" + infoBean.getChildren_count() + "人");

                            //显示地址
                            if (!TextUtils.isEmpty(infoBean.getAddress())) {
                                facetofaceAddressTv.setText("详细地址:" + infoBean.getAddress());
                            }
                            //显示联系方式
                            if (!TextUtils.isEmpty(infoBean.getContact())) {
                                facetofaceTelTv.setText("联系电话:" + infoBean.getContact());
                            }
                        }
                    }.setShowProgress(true));

        }

    }

    private void setCourse(CityShopCourseListBean.InfoBean infoBean) {
        // The shop name comes from the course bean here, not from the shop bean.
        userInfoName.setText(infoBean.getShop_name());
        userInfoDesc.setText(infoBean.getName());
        userInfoData.setText(StringUtils.getMdW(infoBean.getDate())
                + "\n" + StringUtils.getHM(infoBean.getStart_time())
                + " " + StringUtils.getHM(infoBean.getEnd_time()));
    }


}
