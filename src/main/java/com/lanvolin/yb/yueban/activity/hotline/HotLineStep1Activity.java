/*
 * Runs the first ordering step for a hotline on top of the generic PayStep1Activity. It shows the
 * summary bean it was given and uses the detail and config extras when present, otherwise
 * requesting them. Fetched values are written back into its own intent, so they travel on when
 * that intent's extras are copied to HotLineStep2Activity. Submitting requires the checkbox to be
 * checked and the detail to be loaded. An order is then created with the optional coupon, and its
 * reply becomes the payment parameters for step 2.
 */
package com.lanvolin.yb.yueban.activity.hotline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.lanvolin.yb.yueban.http.bean.HotLineDetailBean;
import com.lanvolin.yb.yueban.http.bean.HotLineListBean;
import com.lanvolin.yb.yueban.http.bean.HotLineOrderCreateBean;
import com.lanvolin.yb.yueban.http.bean.SimpleConfigBean;

public class HotLineStep1Activity extends PayStep1Activity {
    private HotLineListBean.InfoBean infoBean;
    private HotLineDetailBean.InfoBean detailInfo;
    /**
     * Set to 100 when addOrder finds no logged-in user; onLoginUserBean retries the order while it
     * holds 100.
     */
    private int  loginFor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        userInfoData.setVisibility(View.GONE);
        // Read as a Parcelable here; HotLineDetailActivity puts a HotLineListBean.InfoBean under
        // this key.
        HotLineListBean.InfoBean parcelableExtra = this.getIntent().getParcelableExtra(HotLineDetailActivity.ExtraHotLineInfo);
        if (parcelableExtra != null) {
            infoBean = parcelableExtra;
            Glide.with(this)
                    .load(infoBean.getPic())
                    .placeholder(R.mipmap.icon_user)
                    .into(userInfoIv);
            userInfoName.setText(infoBean.getName());
            userInfoDesc.setText(infoBean.getSign());
        }
    }

    @Override
    protected void loadData(boolean _hasLoadData) {
        super.loadData(_hasLoadData);
        // When the detail is missing, the request below uses infoBean's id, so it requires
        // initView to have found the summary extra.
        detailInfo = this.getIntent().getParcelableExtra(HotLineDetailActivity.ExtraHotLineDetail);
        if (detailInfo == null) {
            HttpX.<HotLineDetailBean>post()//详情
                    .params("service", "Attend.GetInfo")
                    .params("id", infoBean.getId())
                    .tag(this)
                    .execute(new HttpCallBack<HotLineDetailBean>(this) {
                        @Override
                        protected void onSuccess(HotLineDetailBean bean) {
                            detailInfo = bean.getData().getInfo();
                            setViewData(detailInfo);

                            // Writing the values back into this intent lets
                            // HotLineCreateOrderCallBack forward them through putExtras.
                            getIntent().putExtra("priceFloat",detailInfo.getPrice());
                            getIntent().putExtra(HotLineDetailActivity.ExtraHotLineDetail,detailInfo);
                        }
                    }.setShowProgress(true));
        }
        SimpleConfigBean.Info configInfo = this.getIntent().getParcelableExtra(HotLineDetailActivity.ExtraHotLineConfig);
        if (configInfo!=null) {
            setOrderDesc(configInfo.getTips());
        }else {
             HttpX.<SimpleConfigBean>post()
                     .params("service","Config.GetAttendConfig")
                     .execute(new HttpCallBack<SimpleConfigBean>(this) {
                         @Override
                         protected void onSuccess(SimpleConfigBean bean) {
                             // Stored the same way, so step 2 receives the config even when this
                             // screen fetched it.
                             getIntent().putExtra(HotLineDetailActivity.ExtraHotLineConfig,bean.getData().getInfo());
                             setOrderDesc(bean.getData().getInfo().getTips());
                         }
                     });
        }
    }

    private void setViewData(HotLineDetailBean.InfoBean infoBean) {
        // Both the unit price and the total start at the full price; onSelectCoupons later lowers
        // only the total.
        hotlineStep1Price.setText(StringUtils.getPrice(infoBean.getPriceNum()));
        hotlineStep1TotalPrice.setText(StringUtils.getPrice(infoBean.getPriceNum()));
    }

    @Override
    protected void onSelectCoupons(float value) {
        super.onSelectCoupons(value);
        // The coupon value is subtracted from the full price, not from the current total; for
        // example, 50 minus a coupon of 10 gives 40. This requires detailInfo to be loaded.
        float price = detailInfo.getPriceNum() - value;
        hotlineStep1TotalPrice.setText(StringUtils.getPrice(price));
    }

    @Override
    protected void onSubmit() {
        // The checkbox gate comes first, so its toast shows even before the detail has loaded.
        if (!hotlineStep1Danger.isChecked()) {
            toast(getString(R.string.danger_mind_please));
            return;
        }
        if(detailInfo==null){
            return;
        }

        addOrder();
    }

    @Override
    protected void goNext() {
        super.goNext();
        Intent intent = new Intent(this, AgreeActivity.class);
        // Opens AgreeActivity with a "type" extra of 3.
        intent.putExtra("type",3);
        startActivity(intent);
    }

    @Override
    protected void onLoginUserBean(UserBean userBean) {
        super.onLoginUserBean(userBean);
        if (loginFor==100){
            addOrder();
        }
    }

    private void addOrder(){
        UserBean userBean = UserBeanUtils.getUserBean(this,false);
        // With no user, the step is only recorded; the order is created from onLoginUserBean once
        // a login delivers a user.
        if(userBean==null){
            loginFor=100;
            return;
        }

        HttpX.<HotLineOrderCreateBean>post()
                .params("service", "Attend.AddOrder")
                .params("user_id", userBean.getData().getInfo().getUser_id())
                .params("token", userBean.getData().getInfo().getToken())
                .params("attend_id", detailInfo.getId())
                .params("coupon_id",getSelectCoupons() == null ? null : getSelectCoupons().getId())//优惠券的id
                .tag(this)
                .execute(new HotLineCreateOrderCallBack(this).setShowProgress(true));
    }
 /**
     * 创建订单结果回调
     */
    private class HotLineCreateOrderCallBack extends HttpCallBack<HotLineOrderCreateBean> {
        /**
         * Passes the activity to HttpCallBack, in the same way as the other callbacks in this
         * document.
         */
        public HotLineCreateOrderCallBack(HotLineStep1Activity hotLineStep1Activity) {
            super(hotLineStep1Activity);
        }

        @Override
        protected void onSuccess(HotLineOrderCreateBean bean) {
            Intent intent = new Intent(HotLineStep1Activity.this, HotLineStep2Activity.class);
            // Copies every extra of this intent, including the summary, detail, config and
            // "priceFloat", then adds the order and payment beans.
            intent.putExtras(HotLineStep1Activity.this.getIntent());
            intent.putExtra("orderBean",bean.getData().getInfo());

            intent.putExtra("payBean",buildParm(bean));
            HotLineStep1Activity.this.startActivity(intent);
        }

        private PayStep2Activity.PayParm buildParm(HotLineOrderCreateBean orderInfoBean) {
            // Reads the user without the flag that the connect tap passes as true; addOrder has
            // already required a user before this order was created.
            UserBean userBean = UserBeanUtils.getUserBean(getActivity(),false);
            HotLineOrderCreateBean.InfoBean info = orderInfoBean.getData().getInfo();
            // Built from the token, the user id, the order's total and discount prices, its order
            // number, the fixed "4" and a fixed label.
            PayStep2Activity.PayParm payparm = new PayStep2Activity.PayParm(
                    userBean.getData().getInfo().getToken(), userBean.getData().getInfo().getUser_id(),
                    info.getTotal_price(),info.getDiscount_price(),
                    info.getOrder_no(), "4", "陪伴"
            );
            return payparm;
        }
    }
}
