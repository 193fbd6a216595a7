/*
 * Order-submission screen for a class purchase, built on PayStep1Activity. initView reads the
 * class passed in the "roombean" extra, shows its price, cover, name and author, and asks the
 * server for class config whose tips become the order description. A submit or a login result runs
 * addOrder, which needs the agreement box checked and a user, then posts HeartClass.AddOrder with
 * the class id and any chosen coupon. On success the callback opens ClassRoomPayStep2 with the
 * created order, a PayParm built from it and every extra this screen was started with.
 */
package com.lanvolin.yb.yueban.activity.classroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.brisarex.app.UserBean;
import cn.brisarex.app.UserBeanUtils;
import cn.brisarex.http2.HttpX;

import com.bumptech.glide.Glide;
import com.lanvolin.yb.yueban.R;
import com.lanvolin.yb.yueban.activity.pay.PayStep1Activity;
import com.lanvolin.yb.yueban.activity.pay.PayStep2Activity;
import com.lanvolin.yb.yueban.activity.usercenter.AgreeActivity;
import com.lanvolin.yb.yueban.drawable.TextDrawable;
import com.lanvolin.yb.yueban.http.HttpCallBack;
import com.lanvolin.yb.yueban.http.StringUtils;
import com.lanvolin.yb.yueban.http.bean.ClassRoomConfigBean;
import com.lanvolin.yb.yueban.http.bean.ClassRoomDetailBean;
import com.lanvolin.yb.yueban.http.bean.ClassRoomPayCreateBean;
import com.lzy.okgo.request.PostRequest;

/*
* 下单界面
* */
public class ClassRoomPayStep1 extends PayStep1Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提交订单", 0);

    }

    @Override
    protected void initView() {
        super.initView();
        // Same step list as ClassRoomPayStep2, which marks step 2; this screen marks step 1.
        stepLayout.setLists(getResources().getStringArray(R.array.class_step_data));

        stepLayout.setCurrentStep(1);


        // Converts 14 to pixels for the placeholder text: density 1.5 gives 21, density 3.0 gives
        // 42, and the int cast drops any fraction.
        int fonstSize = (int) (14 * getResources().getDisplayMetrics().density);

        // The launching intent must carry "roombean"; info is used below without a null check.
        ClassRoomDetailBean.InfoBean info = getIntent().getParcelableExtra("roombean");

        hotlineStep1Price.setText(StringUtils.getPriceOrder(info.getPrice()));//显示价格
        // The total comes from the same unit price, so no coupon is taken off on this screen.
        hotlineStep1TotalPrice.setText(StringUtils.getPriceOrder(info.getPrice()));//显示总价

        //封面
        if (TextUtils.isEmpty(info.getCover_image())) {
            // Circular transformation is turned off only for the text placeholder; the Glide
            // branch leaves the view's setting as it is, unlike ClassRoomPayStep2.
            userInfoIv.setDisableCircularTransformation(true);
            TextDrawable textDrawable = TextDrawable.builder()
                    .beginConfig().fontSize(fonstSize).endConfig()
                    .buildRound("心理\n课堂", getResources().getColor(R.color.bg_orange));
            userInfoIv.setImageDrawable(textDrawable);
        } else {
            Glide.with(this).load(info.getCover_image()).into(userInfoIv);
        }


        //课堂名字
        userInfoName.setText(info.getName());
        //作者姓名
        userInfoDesc.setText(info.getAuthor_name());

        userInfoData.setVisibility(View.GONE);

        // Runs after the views are filled; its reply only sets the order description text.
        getClassConfig();
    }


    @Override
    protected void onSubmit() {
        addOrder();
    }

    @Override
    protected void goNext() {
        super.goNext();
        Intent intent = new Intent(this, AgreeActivity.class);
        intent.putExtra("type", 5);//同意书类型
        startActivity(intent);
    }

    @Override
    protected void onLoginUserBean(UserBean userBean) {
        super.onLoginUserBean(userBean);
        // Places the order again once login delivers a user; the checkbox rule in addOrder still
        // applies.
        addOrder();
    }

    private void addOrder() {
        // An unchecked agreement box stops here with a toast and sends no request.
        if (!hotlineStep1Danger.isChecked()) {
            toast(getString(R.string.agreee_mind_please));
            return;
        }
        UserBean userBean = UserBeanUtils.getUserBean(this, true);
        if (userBean != null) {
            // The class is read again from the intent; with no selected coupon, coupon_id is sent
            // as null.
            ClassRoomDetailBean.InfoBean info = getIntent().getParcelableExtra("roombean");
            // 提交订单
            PostRequest request = HttpX.post()
                    .params("service", "HeartClass.AddOrder")
                    .params("token", userBean.getData().getInfo().getToken())
                    .params("class_id", info.getId())
                    .params("user_id", userBean.getData().getInfo().getUser_id())
                    .params("coupon_id", (getSelectCoupons() == null ? null : getSelectCoupons().getId()))
                    .tag(this);
            request.execute(new ClassRoomNodePayCreateCallBack().setShowProgress(true));
        }
    }

    /**
     * 下单结果回调
     */
    private class ClassRoomNodePayCreateCallBack extends HttpCallBack<ClassRoomPayCreateBean> {

        public ClassRoomNodePayCreateCallBack() {
            super(ClassRoomPayStep1.this);
        }

        @Override
        protected void onSuccess(ClassRoomPayCreateBean orderInfo) {
            Intent intent = new Intent(getActivity(), ClassRoomPayStep2.class);
            // The order info goes under "orderBean", which ClassRoomPayStep2 reads for the order
            // number, pay deadline and cancellation.
            intent.putExtra("orderBean", orderInfo.getData().getInfo());
            intent.putExtra("payBean", buildParm(orderInfo));
            // Copies every extra of this screen's intent, including the "roombean" that
            // ClassRoomPayStep2 needs; this runs after the two puts, so an incoming "orderBean" or
            // "payBean" extra would replace them.
            intent.putExtras(ClassRoomPayStep1.this.getIntent());
            getActivity().startActivity(intent);
        }

        /**
         * userBean is dereferenced with no null check, so this relies on addOrder having found a
         * user before the request.
         */
        private PayStep2Activity.PayParm buildParm(ClassRoomPayCreateBean orderInfoBaen) {
            UserBean userBean = UserBeanUtils.getUserBean(getActivity(), false);

            ClassRoomPayCreateBean.Info data = orderInfoBaen.getData().getInfo();//订单信息

            // Amounts and order number come from the server's order, not from the class price
            // shown earlier; "2" and "心理课堂" are fixed for this flow.
            PayStep2Activity.PayParm parm = new PayStep2Activity.PayParm(userBean.getData().getInfo().getToken()//token
                    , userBean.getData().getInfo().getUser_id()//用户id
                    , data.getTotal_price()//订单总金额
                    , data.getDiscount_price()
                    , data.getOrder_no()//订单编号
                    , "2"
                    , "心理课堂"
            );

            return parm;
        }
    }

    private void getClassConfig() {

        ClassRoomDetailBean.InfoBean detailBean = getIntent().getParcelableExtra("roombean");

        // Only the service name is sent, with no class or user parameters; the tips from the reply
        // go to setOrderDesc.
        PostRequest request = HttpX.post()
                .params("service", "Config.GetClassConfig")
                .tag(this);
        request.execute(new HttpCallBack<ClassRoomConfigBean>(this) {
            @Override
            protected void onSuccess(ClassRoomConfigBean bean) {
                ClassRoomPayStep1.this.setOrderDesc(bean.getData().getInfo().getTips());
            }
        }.setShowProgress(true));

    }


}
