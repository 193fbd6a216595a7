/*
 * Runs the first booking step for an interest-shop course, using PayStep1Activity's layout and
 * flow. initView reads the shop bean, the course bean and a "priceFloat" extra from the intent,
 * and loadData fetches the shop config tips. Submitting requires the checkbox to be ticked and a
 * user to be logged in. addOrder then posts Shop.AddOrder, and on success
 * CityShopPayCreateCallBack opens CityShopStep2. It forwards every incoming extra plus a pay
 * parameter object and the created order info. onLoginUserBean calls addOrder again once login
 * completes.
 */
package com.lanvolin.yb.yueban.activity.cityshop;

import android.content.Intent;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep1Activity;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.activity.usercenter.AgreeActivity;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.CityShopCourseListBean;
import com.lanvolin.yb.yueban.http.bean.CityShopDetailBean;
import com.lanvolin.yb.yueban.http.bean.CityShopOrderCreateBean;
import com.lanvolin.yb.yueban.http.bean.SimpleConfigBean;

/**
 * 兴趣店支付的第一页的的实现
 */

public class CityShopStep1 extends PayStep1Activity {


    private CityShopDetailBean.InfoBean infoBean;

    @Override
    protected void initView() {
        super.initView();
        // Both extras are required, because the shop bean and the course bean are used without
        // null checks.
        infoBean = (CityShopDetailBean.InfoBean) getIntent().getParcelableExtra(CityShopDetail.ExtraCityShopDetailInfo);
        CityShopCourseListBean.InfoBean courseItemBean = (CityShopCourseListBean.InfoBean) getIntent().getParcelableExtra(CityShopDetail.ExtraCityShopCourseInfo);

        userInfoName.setText(infoBean.getName());
        Glide.with(this)
                .load(infoBean.getPic())
                .placeholder(R.mipmap.icon_user)
                .dontAnimate()
                .into(userInfoIv);

        // These are the same four step labels used by Step2 and Step3, so the step bar stays
        // consistent across the flow.
        String[] strArray = new String[]{"提交订单", "支付", "互动游戏", "完成"};

        stepLayout.setLists(strArray);

        setCourse(courseItemBean);
    }


    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        HttpX.post()
                .params("service", "Config.GetShopConfig")
                .tag(this)
                .execute(new HttpCallBack<SimpleConfigBean>(this) {
                    @Override
                    protected void onSuccess(SimpleConfigBean bean) {
                        // Shows the tips from Config.GetShopConfig as the order description.
                        setOrderDesc(bean.getData().getInfo().getTips());
                    }
                });
    }

    @Override
    protected void onSubmit() {
        super.onSubmit();
        // The order is sent only when the checkbox is ticked; otherwise a toast asks the user to
        // agree first.
        if (!hotlineStep1Danger.isChecked()) {
            toast(getString(R.string.agreee_mind_please));
        } else {
            addOrder();
        }
    }

    @Override
    protected void goNext() {
        super.goNext();
        // Type 2 tells AgreeActivity which agreement text to show.
        Intent intent = new Intent(this, AgreeActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    protected void onLoginUserBean(UserBean userBean) {
        super.onLoginUserBean(userBean);
        // After login finishes, the same order request is retried without another tap.
        addOrder();
    }


    private void addOrder() {
        // Returns null when no user is available, and in that case no order is sent.
        UserBean userBean = UserBeanUtils.getUserBean(CityShopStep1.this, true);
        if (userBean == null) {
            return;
        }

        CityShopCourseListBean.InfoBean courseItemBean = (CityShopCourseListBean.InfoBean) getIntent().getParcelableExtra(CityShopDetail.ExtraCityShopCourseInfo);

        // Missing counts default to 0 and are sent as such.
        int adultNum = getIntent().getIntExtra(CityShopDetail.ExtraCityShopAdultNum, 0);
        int childNum = getIntent().getIntExtra(CityShopDetail.ExtraCityShopChildNum, 0);
        HttpX.post()
                .params("service", "Shop.AddOrder")
                .params("token", userBean.getData().getInfo().getToken())
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .params("course_id", courseItemBean.getCourse_id())
                .params("schedule_id", courseItemBean.getSchedule_id())
                .params("adult_count", adultNum)
                .params("coupon_id", getSelectCoupons() == null ? null : getSelectCoupons().getId())
                .params("children_count", childNum)
                .tag(this)
                .execute(new CityShopPayCreateCallBack()
                        .setShowProgress(true));
    }

    private void setCourse(CityShopCourseListBean.InfoBean infoBean) {
        // Both the unit price and the total start from the same "priceFloat" extra, which defaults
        // to 0.
        float priceFloat = getIntent().getFloatExtra("priceFloat", 0);
        userInfoDesc.setText(infoBean.getName());
        hotlineStep1Price.setText(StringUtils.getPriceOrder(priceFloat));
        hotlineStep1TotalPrice.setText(StringUtils.getPriceOrder(priceFloat));
        userInfoData.setText(StringUtils.getMdW(infoBean.getDate())
                + "\n" + StringUtils.getHM(infoBean.getStart_time())
                + " " + StringUtils.getHM(infoBean.getEnd_time()));
    }

    @Override
    protected void onSelectCoupons(float date) {
        super.onSelectCoupons(date);
        float priceFloat = getIntent().getFloatExtra("priceFloat", 0);
        // The total is the price minus the coupon's value; for example, a price of 100 with a
        // coupon of 20 shows 80.
        hotlineStep1TotalPrice.setText(StringUtils.getPrice(priceFloat - date));
    }

    private class CityShopPayCreateCallBack extends HttpCallBack<CityShopOrderCreateBean> {

        public CityShopPayCreateCallBack() {
            super(CityShopStep1.this);
        }

        @Override
        protected void onSuccess(CityShopOrderCreateBean creatBean) {
            CityShopStep1 activity = (CityShopStep1) getActivity();
            Intent intent = new Intent(activity, CityShopStep2.class);
            // Copying every extra lets Step2 and Step3 get the shop bean, course bean, counts and
            // price without fetching them again.
            intent.putExtras(activity.getIntent());
            intent.putExtra("payBean", buildParm(creatBean));
            intent.putExtra("orderBean", creatBean.getData().getInfo());
            startActivity(intent);
        }

        private PayStep2Activity.PayParm buildParm(CityShopOrderCreateBean orderInfoBean) {
            // PayParm is built from the stored user's token and id, the order's total price,
            // discount and number, and two fixed strings.
            UserBean userBean = UserBeanUtils.getUserBean(CityShopPayCreateCallBack.this.getActivity(), false);
            CityShopOrderCreateBean.InfoBean info = orderInfoBean.getData().getInfo();

            PayStep2Activity.PayParm payparm = new PayStep2Activity.PayParm(
                    userBean.getData().getInfo().getToken(),
                    userBean.getData().getInfo().getUser_id(),
                    info.getTotal_price(),
                    info.getDiscount_price(),
                    info.getOrder_no(),
                    "6",
                    "示例乐园");
            return payparm;
        }
    }
}
